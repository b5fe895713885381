// Stand-in for the Millennial Media SDK's interstitial: a fetch makes an ad available, display
// logs it, uses it up and tells the listener that the overlay closed, as if the user had closed it
// at once.
package com.millennialmedia.android;

import android.app.Activity;
import android.util.Log;

public class MMInterstitial implements MMAd {
    private static final String TAG = "MMSDK";
    private String apid;
    private boolean available = false;
    private RequestListener listener;

    public MMInterstitial(Activity activity) {
    }

    public void setApid(String apid) {
        this.apid = apid;
    }

    @Override
    public String getApid() {
        return apid;
    }

    public void setMMRequest(MMRequest request) {
    }

    public void setListener(RequestListener listener) {
        this.listener = listener;
    }

    public boolean isAdAvailable() {
        return available;
    }

    public void fetch() {
        Log.v(TAG, "fetch " + apid);
        available = true;
    }

    public void display() {
        Log.v(TAG, "display " + apid);
        available = false;
        listener.MMAdOverlayClosed(this);
    }
}

// Stand-in for the AppVador SDK's banner: an empty layout that logs what it is asked.
package com.appvador.ad;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {
    public AdView(Activity activity, String appId, boolean test, boolean flag) {
        super(activity);
        Log.v("AppVador", "banner " + appId);
    }

    public void setAdListener(AdListener listener) {
        Log.v("AppVador", "setAdListener");
    }

    public void adStart() {
        Log.v("AppVador", "adStart");
    }

    public void stop() {
        Log.v("AppVador", "stop");
    }
}

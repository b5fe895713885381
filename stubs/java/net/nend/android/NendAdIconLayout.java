// Stand-in for the nend SDK's icon row: an empty layout that logs what it is asked.
package net.nend.android;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

public class NendAdIconLayout extends LinearLayout {
    public NendAdIconLayout(Context context, int spotId, String apiKey, int icons) {
        super(context);
        Log.v("nend", "icon layout " + apiKey + " " + spotId + " icons:" + icons);
    }

    /**
     * Ignored; nend colours icon titles.
     */
    public void setTitleColor(int color) {
    }

    public void setTitleVisible(boolean visible) {
    }

    public void loadAd() {
        Log.v("nend", "icon loadAd");
    }
}

// Stand-in for the AdStir SDK's banner: an empty layout that logs what it is asked.
package com.ad_stir;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

public class AdstirView extends LinearLayout {
    public AdstirView(Activity activity, String mediaCode, int spot) {
        super(activity);
        Log.v("AdStir", "banner " + mediaCode + " spot:" + spot);
    }
}

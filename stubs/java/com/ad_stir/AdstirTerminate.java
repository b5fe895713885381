// Stand-in for the AdStir SDK's teardown: logs the call.
package com.ad_stir;

import android.app.Activity;
import android.util.Log;

public class AdstirTerminate {
    public static void init(Activity activity) {
        Log.v("AdStir", "terminate");
    }
}

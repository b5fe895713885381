// Stand-in for the nend SDK's interstitial (no ad service here): logs what it is asked.
package net.nend.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class NendAdInterstitial {
    public static void loadAd(Context context, String apiKey, int spotId) {
        Log.v("nend", "loadAd " + apiKey + " " + spotId);
    }

    public static void showAd(Activity activity) {
        Log.v("nend", "showAd");
    }

    public static void showFinishAd(Activity activity) {
        Log.v("nend", "showFinishAd");
    }
}

// Stand-in for the PopAd SDK (no ad service here): logs what it is asked.
package jp.inc.nagisa.popad;

import android.app.Activity;
import android.util.Log;

public class PopAd {
    public static void init(Activity activity, String mediaId) {
        Log.v("PopAd", "init " + mediaId);
    }

    public static void load() {
        Log.v("PopAd", "load");
    }

    public static void show(Activity activity, String actionId) {
        Log.v("PopAd", "show " + actionId);
    }
}

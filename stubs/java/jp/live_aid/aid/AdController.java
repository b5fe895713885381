// Stand-in for the Live Aid SDK (no ad service here): logs what it is asked.
package jp.live_aid.aid;

import android.app.Activity;
import android.util.Log;

public class AdController {
    private static final String TAG = "AidAdController";

    public enum DialogType { ON_EXIT, ON_DEMAND }

    public AdController(String mediaCode, Activity activity) {
        Log.v(TAG, "controller " + mediaCode);
    }

    public void startPreloading() {
        Log.v(TAG, "startPreloading");
    }

    public void stopPreloading() {
        Log.v(TAG, "stopPreloading");
    }

    public void showDialog(DialogType type) {
        Log.v(TAG, "showDialog " + type);
    }
}

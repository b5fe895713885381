// Stand-in for the Bead SDK (no ad service here): logs what it is asked.
package jp.beyond.sdk;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class Bead {
    private final String kind;

    private Bead(String kind, String sid) {
        this.kind = kind;
        Log.v("Bead", kind + " instance " + sid);
    }

    public static Bead createIconInstance(String sid) {
        return new Bead("icon", sid);
    }

    public static Bead createOptionalInstance(String sid, int type) {
        return new Bead("optional", sid);
    }

    public static Bead createExitInstance(String sid) {
        return new Bead("exit", sid);
    }

    public void requestAd(Activity activity) {
        Log.v("Bead", kind + " requestAd");
    }

    public void setOnFinishClickListener(View.OnClickListener listener) {
        Log.v("Bead", kind + " setOnFinishClickListener");
    }

    public void showAd(Activity activity) {
        Log.v("Bead", kind + " showAd");
    }

    public void endAd() {
        Log.v("Bead", kind + " endAd");
    }
}

/*
 * Keeps three static Bead ad instances (alert, optional and exit), all built from the Bead_SID
 * string resource. Each instance is requested as soon as it is created and shown later on the UI
 * thread. doOnCreate builds all three, and the doOnCreateXxxAd methods build one each. A show
 * method needs its matching create call first; otherwise it only logs an error. Tapping finish on
 * the exit ad ends every created instance and kills the process.
 */
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import jp.beyond.sdk.Bead;
import jp.co.velsavex.Simple44.R;

/**
 * BeadHelper for adding Bead ads to the game.
 */
public class BeadHelper {

    private final static String TAG = "BEADHelper";
    /**
     * Each field stays null until its create method runs, and calling that method again overwrites
     * the reference.
     */
    private static  Bead mBeadExit = null;
    private static  Bead mBeadOptional = null;
    private static  Bead mBeadAlert = null;

    /*
     * Creates and requests all the Bead ad instances
     */
    public static void doOnCreate(final Activity activity) {
        Log.v(TAG, "doOnCreate() creating all the instances (exit, optional and alert)");
        // Alert Ad
        mBeadAlert = Bead.createIconInstance(activity.getResources().getString(R.string.Bead_SID));
        // The ad is requested at creation so it can load before showAlertAd is called.
        mBeadAlert.requestAd(activity);

        // Optional Ad;
        mBeadOptional = Bead.createOptionalInstance(activity.getResources().getString(R.string.Bead_SID), 0);
        mBeadOptional.requestAd(activity);

        // Exit Ad
        mBeadExit = Bead.createExitInstance(activity.getResources().getString(R.string.Bead_SID));
        mBeadExit.requestAd(activity);
        // The other two instances are null-checked because they may not exist, for example when
        // only doOnCreateExitAd was called.
        mBeadExit.setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "終了"ボタン押下時に呼び出されます
                mBeadExit.endAd();
                if (mBeadOptional != null) {mBeadOptional.endAd();  }
                if (mBeadAlert != null){mBeadAlert.endAd(); }
                // Killing the process ends the app without going through the rest of the activity
                // lifecycle, which is why every instance is ended just before.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    public static void doOnCreateAlertAd(final Activity activity) {
        Log.v(TAG, "doOnCreateAlertAd() creating an instance for alert-type ads");
        // Alert Ad
        mBeadAlert = Bead.createIconInstance(activity.getResources().getString(R.string.Bead_SID));
        mBeadAlert.requestAd(activity);
    }

    public static void doOnCreateOptionalAd(final Activity activity) {
        Log.v(TAG, "doOnCreateOptionalAd() creating an instance for optional-type ads");
        // Optional Ad;
        mBeadOptional = Bead.createOptionalInstance(activity.getResources().getString(R.string.Bead_SID), 0);
        mBeadOptional.requestAd(activity);
    }


    public static void doOnCreateExitAd(final Activity activity) {
        Log.v(TAG, "doOnCreateExitAd() creating an instance for exit-type ads");
        // Exit Ad
        mBeadExit = Bead.createExitInstance(activity.getResources().getString(R.string.Bead_SID));
        mBeadExit.requestAd(activity);
        // Same finish behaviour as in doOnCreate, so the exit ad works on its own without the
        // other two instances.
        mBeadExit.setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "終了"ボタン押下時に呼び出されます
                mBeadExit.endAd();
                if (mBeadOptional != null) {mBeadOptional.endAd();  }
                if (mBeadAlert != null){mBeadAlert.endAd(); }
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }


    /**
     * Skips instances that were never created, so it works with any mix of the create methods.
     */
    public static void doOnDestroy () {

        if (mBeadExit != null) { mBeadExit.endAd(); }
        if (mBeadOptional != null) {mBeadOptional.endAd();  }
        if (mBeadAlert != null){mBeadAlert.endAd(); }
    }


    public static void showAlertAd(final Activity activity) {
        if (mBeadAlert != null) {
            Log.v(TAG, "Showing Bead alert ad...");
            // The null check runs on the caller's thread, and only showAd is posted to the UI
            // thread, so callers off the UI thread can use it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBeadAlert.showAd(activity);
                }
            });

        } else {
            // Nothing is shown or thrown; the call only leaves this log entry.
            Log.e(TAG, "Instantiate Bead alert ad before using it");
        }
    }

    public static void showOptionalAd(final Activity activity) {
        if(mBeadOptional != null) {
            Log.v(TAG, "Showing Bead optional ad...");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBeadOptional.showAd(activity);
                }
            });

        } else {
            Log.e(TAG, "Instantiate Bead optional ad before using it");
        }
    }



    /**
     * Like the other show methods, this needs doOnCreate or doOnCreateExitAd to have run first.
     */
    public static void showExitAd(final Activity activity) {
        if(mBeadExit != null) {
            Log.v(TAG, "Showing Bead exit ad...");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBeadExit.showAd(activity);
                }
            });
        } else {
            Log.e(TAG, "Instantiate Bead exit ad before using it");
        }

    }

}

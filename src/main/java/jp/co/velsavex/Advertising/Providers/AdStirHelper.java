package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;

import com.ad_stir.AdstirTerminate;
import com.ad_stir.AdstirView;

import jp.co.velsavex.Simple44.R;

/**
 * Holds a single AdstirView, which is replaced on every doOnCreate call. getView dereferences it,
 * so doOnCreate must run first.
 */
public class AdStirHelper {
    private static String TAG = "AdStirHelper";
    private static AdstirView adstirView;

    /** ****** AD STIR *******************************************************************************************/
    /**
     * Must be initialized through doOnCreate() in the java so it can manage itself.
     * Once setup, the object can be obtained by calling getView() from the native code
     * @param activity Native activity
     */
    public static void doOnCreate(Activity activity){
        Log.v(TAG, "doOnCreate() :: Initializing AdStir... ID ='" + activity.getResources().getString(R.string.AdStir_MediaCode) + "'");
        adstirView = new AdstirView(activity, activity.getResources().getString(R.string.AdStir_MediaCode), 1);
    }


    /**
     * Returns the AdView built on doOnCreate for native consumption.
     * @return  the AdView created by doOnCreate()
     */
    public static AdstirView getView(){
        // The gravity is reapplied on every call, which keeps the banner at the bottom centre.
        adstirView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        return adstirView;
    }



    /**
     * This termination process is necessary at the end of the Activity's lifecycle
     *
     * @param activity  The native Activity
     */
    public static void doOnDestroy(Activity activity) {
        // doOnPause makes this same termination call. Neither method rebuilds the view held here.
        AdstirTerminate.init(activity);
    }

    /**
     * This termination process is necessary at the end of the Activity's lifecycle
     * Pause is called on screen off. This way we can clean up the ad before the screen
     * goes off, ensuring no click leaks through.
     *
     * @param activity  The native Activity
     */
    public static void doOnPause(Activity activity) {
        AdstirTerminate.init(activity);
    }
}

package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;

import com.appvador.ad.AdListener;
import com.appvador.ad.AdResult;
import com.appvador.ad.AdView;

import jp.co.velsavex.Simple44.R;

/**
 * Holds one banner view for the process. After a failed load the view is stopped and set to null,
 * and failed stays true because nothing here resets it.
 */
public class AppVadorHelper {
    private static String TAG = "AppVadorHelper";
    private static AdView appvadorView;
    private static boolean failed = false;


    /** ****** APPVADOR ***************************************************************************************/

    /**
     * Does initialization with AppVador required methods.
     * AppVador should be initialized by calling this method from the main activity doOnCreate.
     * Must set in String R: "AppVador_BannerAppID"
     *
     * @param activity  The native Activity
     */
    public static void doOnCreate(Activity activity){
        Log.v(TAG, "doOnCreate() :: Initializing AppVador... ID ='" + activity.getResources().getString(R.string.AppVador_BannerAppID) + "'");
        appvadorView = new AdView(activity, activity.getResources().getString(R.string.AppVador_BannerAppID), false, false);
        // The listener is attached before adStart, so a failure during the first load still
        // reaches it.
        appvadorView.setAdListener(new AdListener() {
            public void adLoadSucceeded (AdResult result){
                Log.d(TAG, "adLoadSucceeded");
            }
            // Callers must check isFailed() before calling getAdView, because after this point the
            // view is null and getAdView would throw.
            public void failedToReceiveAd (AdResult result){
                Log.d(TAG, "failedToReceivedAd");
                appvadorView.stop();
                appvadorView = null;
                failed = true;
            }

            public void adDidTap (AdResult result){
                Log.d(TAG, "adDidTap");
            }

            public void detachedFromWindow (AdResult result){
                Log.d(TAG, "detachedFromWindow");
            }
        });

        appvadorView.adStart();
    }


    /**
     * Terminate proper actions to the destruction part of the activity's life cycle
     */
    public static void doOnDestroy() {
        // Skipped after a failure, because the failure callback has already stopped and cleared
        // the view. After this call failed is still false while the view is null, so getAdView
        // must not be called afterwards.
        if (!isFailed()) {
            appvadorView.stop();
            appvadorView = null;
        }
    }


    /**
     * Returns the AdView built on doOnCreate for native consumption.
     * @return  the AdView created by doOnCreate()
     */
    public static AdView getAdView(){
        appvadorView.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        return appvadorView;
    }



    /**
     * Tells if the banner failed last time it was loaded
     * @return true if it couldn't get an ad
     */
    public static boolean isFailed() {
        return failed;
    }
}

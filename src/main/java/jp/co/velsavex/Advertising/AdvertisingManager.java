/*
 * Forwards each activity lifecycle callback to the ad and analytics helpers that have a hook for
 * it. It works only through static calls and keeps no state of its own. Creation reaches
 * SceneManager and eleven provider helpers, and start and stop open and close the Flurry session.
 * Resume, pause and destroy each reach a smaller subset, and the back key goes to SplashAdManager.
 */
package jp.co.velsavex.Advertising;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import jp.co.velsavex.Advertising.Providers.AMoAdHelper;
import jp.co.velsavex.Advertising.Providers.AdStirHelper;
import jp.co.velsavex.Advertising.Providers.AppVadorHelper;
import jp.co.velsavex.Advertising.Providers.BeadHelper;
import jp.co.velsavex.Advertising.Providers.FelloHelper;
import jp.co.velsavex.Advertising.Providers.FlurryHelper;
import jp.co.velsavex.Advertising.Providers.HouseAdHelper;
import jp.co.velsavex.Advertising.Providers.IMobileHelper;
import jp.co.velsavex.Advertising.Providers.LiveAidHelper;
import jp.co.velsavex.Advertising.Providers.MillenialMediaHelper;
import jp.co.velsavex.Advertising.Providers.NendHelper;
import jp.co.velsavex.Advertising.Providers.PopAdHelper;

/**
 * Hands the host activity's lifecycle on to the scene manager and the ad helpers.
 */
public class AdvertisingManager {
    private static final String TAG = "AdvertisingManager";

    public static void doOnCreate(Activity activity, FrameLayout mainLayout) {
        Log.v(TAG, "doOnCreate()");
        // Only SceneManager receives mainLayout; the provider helpers get the activity alone.
        SceneManager.doOnCreate(activity, mainLayout);
        HouseAdHelper.doOnCreate(activity);
        AMoAdHelper.doOnCreate(activity);
        AdStirHelper.doOnCreate(activity);
        AppVadorHelper.doOnCreate(activity);
        BeadHelper.doOnCreate(activity);
        IMobileHelper.doOnCreate(activity);
        LiveAidHelper.doOnCreate(activity);
        MillenialMediaHelper.doOnCreate(activity);
        NendHelper.doOnCreate(activity);
        PopAdHelper.doOnCreate(activity);
        // FelloHelper keeps the application context taken here, and its notification methods use
        // that context, so they must not run before doOnCreate.
        FelloHelper.doOnCreate(activity);
    }

    public static void doOnStart(Activity activity) {
        // FlurryHelper reads its API key from resources on each start, and doOnStop closes the
        // session it opens.
        FlurryHelper.doOnStart(activity);
    }

    public static void doOnResume(Activity activity) {
        IMobileHelper.doOnResume();
        LiveAidHelper.doOnResume();
    }

    public static void doOnPause(Activity activity) {
        IMobileHelper.doOnPause();
        LiveAidHelper.doOnPause();
        // AdStir gets pause and destroy hooks but no resume hook.
        AdStirHelper.doOnPause(activity);
    }

    public static void doOnStop(Activity activity) {
        FlurryHelper.doOnStop(activity);
    }

    public static void doOnDestroy(Activity activity) {
        IMobileHelper.doOnDestroy();
        BeadHelper.doOnDestroy();
        AdStirHelper.doOnDestroy(activity);
        AppVadorHelper.doOnDestroy();
    }

    /**
     * The host activity leaves the game through the exit ad, not through the back key itself.
     */
    public static void doOnBackPressed(Activity activity) {
        SplashAdManager.showExitAd(activity);
    }
}

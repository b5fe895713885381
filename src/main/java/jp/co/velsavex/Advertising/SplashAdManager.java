package jp.co.velsavex.Advertising;

import android.app.Activity;
import android.util.Log;

import jp.co.velsavex.Advertising.Providers.BeadHelper;
import jp.co.velsavex.Advertising.Providers.IMobileHelper;
import jp.co.velsavex.Advertising.Providers.LiveAidHelper;
import jp.co.velsavex.Advertising.Providers.MillenialMediaHelper;
import jp.co.velsavex.Advertising.Providers.NendHelper;
import jp.co.velsavex.Advertising.Providers.PopAdHelper;

/**
 * Shows the full-screen ads of the provider whose letter the ad settings give for each key: B
 * Bead, A Live Aid, I i-mobile, N nend, M Millennial Media, P PopAd. i-mobile takes a missing or
 * unknown letter, and an exit ad of a provider that has none (M, P).
 */
public class SplashAdManager {
    private static final String TAG = "SplashAdManager";

    public static void showExitAd(Activity activity) {
        String whatAd = getLetter(activity, "exitAd");
        // Letters match in either case. getValueSpl never returns null, so NO_VALUE simply falls
        // to the last branch.
        if (whatAd.equalsIgnoreCase("B")) {
            BeadHelper.showExitAd(activity);
        } else if (whatAd.equalsIgnoreCase("A")) {
            LiveAidHelper.showExitAd(activity);
        } else if (whatAd.equalsIgnoreCase("N")) {
            NendHelper.showFinishAd(activity);
        } else {
            // M and P have no exit ad, so they end here along with unknown letters and NO_VALUE.
            IMobileHelper.showSplashExit(activity);
        }
    }

    public static void showOptionalAd(Activity activity, int type) {
        // Any int is accepted: type 3 reads "optionalAd3", and a type with no key goes to
        // i-mobile.
        showOptionalAdFor(activity, "optionalAd" + type);
    }

    public static void showOptionalAdRank(Activity activity) {
        showOptionalAdFor(activity, "optionalAdRank");
    }

    public static void showOptionalAdWall(Activity activity) {
        showOptionalAdFor(activity, "optionalAdWall");
    }

    private static void showOptionalAdFor(Activity activity, String key) {
        String whatAd = getLetter(activity, key);
        if (whatAd.equalsIgnoreCase("B")) {
            BeadHelper.showOptionalAd(activity);
        } else if (whatAd.equalsIgnoreCase("A")) {
            LiveAidHelper.showOnDemandAd(activity);
        } else if (whatAd.equalsIgnoreCase("N")) {
            NendHelper.showAd(activity);
        } else if (whatAd.equalsIgnoreCase("M")) {
            MillenialMediaHelper.showInterstitial(activity);
        } else if (whatAd.equalsIgnoreCase("P")) {
            PopAdHelper.showAd(activity);
        } else {
            IMobileHelper.showSplashOnDemand(activity);
        }
    }

    /**
     * The provider letter that the ad settings give for key; NO_VALUE, like an unknown letter,
     * goes to i-mobile.
     */
    private static String getLetter(Activity activity, String key) {
        // Reads the settings if no lifecycle call has yet, at most once a process, blocking for up
        // to three seconds.
        CheckSplSpfJson.doOnCreate(activity);
        String whatAd = CheckSplSpfJson.getValueSpl(key);
        Log.v(TAG, key + ":" + whatAd);
        return whatAd;
    }

    /**
     * The calls from here on skip the settings and go straight to one provider.
     */
    public static void showBeadOptionalAd(Activity activity) {
        BeadHelper.showOptionalAd(activity);
    }

    public static void showBeadExitAd(Activity activity) {
        BeadHelper.showExitAd(activity);
    }

    public static void showAidOptionalAd(Activity activity) {
        LiveAidHelper.showOnDemandAd(activity);
    }

    public static void showAidExitAd(Activity activity) {
        LiveAidHelper.showExitAd(activity);
    }

    public static void showIMobileOptionalAd(Activity activity) {
        IMobileHelper.showSplashOnDemand(activity);
    }

    public static void showIMobileExitAd(Activity activity) {
        IMobileHelper.showSplashExit(activity);
    }

    public static void showMMediaOptionalAd(Activity activity) {
        MillenialMediaHelper.showInterstitial(activity);
    }
}

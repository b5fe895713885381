// Stand-in for the i-mobile SDK (no ad service here): logs what it is asked. showAdForce hands
// straight on to its listener, as after the user closed the ad.
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;
import android.view.ViewGroup;

public class ImobileSdkAd {
    private static final String TAG = "ImobileSdkAd";

    public static void registerSpotFullScreen(Activity activity, String publisherId, String mediaId, String spotId) {
        Log.v(TAG, "registerSpotFullScreen " + publisherId + " " + mediaId + " " + spotId);
    }

    public static void registerSpotInline(Activity activity, String publisherId, String mediaId, String spotId) {
        Log.v(TAG, "registerSpotInline " + publisherId + " " + mediaId + " " + spotId);
    }

    public static void setImobileSdkAdListener(String spotId, ImobileSdkAdListener listener) {
        Log.v(TAG, "setImobileSdkAdListener " + spotId);
    }

    public static void start(String spotId) {
        Log.v(TAG, "start " + spotId);
    }

    public static void startAll() {
        Log.v(TAG, "startAll");
    }

    public static void stopAll() {
        Log.v(TAG, "stopAll");
    }

    public static void activityDestory() {
        Log.v(TAG, "activityDestory");
    }

    public static boolean isShowAd(String spotId) {
        return false;
    }

    public static void showAd(Activity activity, String spotId) {
        Log.v(TAG, "showAd " + spotId);
    }

    public static void showAd(Activity activity, String spotId, ViewGroup layout, ImobileIconParams params) {
        Log.v(TAG, "showAd " + spotId + " icons:" + params.getIconNumber());
    }

    public static void showAdForce(Activity activity, String spotId, DialogInterface.OnClickListener listener) {
        Log.v(TAG, "showAdForce " + spotId);
        listener.onClick(null, DialogInterface.BUTTON_NEGATIVE);
    }
}

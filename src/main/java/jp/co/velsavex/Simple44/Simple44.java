/*
 * Hosts the game as a Cocos2d-x activity and links it to ads, analytics, sharing, rankings and
 * review prompts. onCreate stores the running instance in a static field, and most static methods
 * later forward to a helper class along with that field, so they only work once onCreate has run.
 * Start, resume, pause, stop, destroy and Back are relayed to AdvertisingManager in step with the
 * activity. On creation, when the device is on mobile or Wi-Fi, a recommendation read through
 * CheckRecomJson is shown as a localized yes/no dialog unless an installed package name equals its
 * scheme value, and Flurry logs each showing and each Yes tap.
 */
package jp.co.velsavex.Simple44;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.util.List;
import java.util.Locale;

import jp.co.velsavex.Advertising.AdvertisingManager;
import jp.co.velsavex.Advertising.CheckRecomJson;
import jp.co.velsavex.Advertising.Providers.AMoAdHelper;
import jp.co.velsavex.Advertising.Providers.FelloHelper;
import jp.co.velsavex.Advertising.Providers.FlurryHelper;
import jp.co.velsavex.Advertising.Providers.HouseAdHelper;
import jp.co.velsavex.Advertising.SceneManager;
import jp.co.velsavex.Advertising.SplashAdManager;
import jp.co.velsavex.Social.RankPlatHelper;
import jp.co.velsavex.Social.RateApp;
import jp.co.velsavex.Social.ShareUtils;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Simple44 extends Cocos2dxActivity {
    static {
        // Loads the native library named "game" at class initialization, which happens before any
        // of the native methods declared below can be called.
        System.loadLibrary("game");
    }
    /**
     * Shared by the static methods, which take no activity argument; it stays null until onCreate
     * runs, so a static call made earlier passes null onward or, in vibrate, throws.
     */
    private static FragmentActivity activity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the AdvertisingManager call and before any static method is used, since
        // both read this field.
        activity = me;

        // Ads are set up before the online check, so they start whether or not a recommendation is
        // shown.
        AdvertisingManager.doOnCreate(activity, mFramelayout);

        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // スルーエンジンレコメダイアログ表示
        if(isOnline()) {
            Log.d("myTag", "online");
            CheckRecomJson cr = new CheckRecomJson(me);
            Log.d("myTag","flg:"+cr.checkFlg());
            Log.d("myTag","installed:"+checkInstalled(cr.getScheme()));
            // The dialog appears only when the recommendation flag is set and no installed package
            // name equals the scheme value; when offline, the whole check is skipped.
            if( cr.checkFlg() && !checkInstalled(cr.getScheme()) ) {
                this.createRecomDialog(cr.getTitle(),cr.getUrl());
                // With a non-Japanese locale and the title "New [ABC] out", the logged event is
                // "POPUP_SHOW:ABC".
                FlurryAgent.logEvent("POPUP_SHOW:" + getAppName(cr.getTitle()));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start and resume forward after super, while pause, stop and destroy forward before
        // super, so the manager's calls nest inside the activity's own transitions.
        AdvertisingManager.doOnStart(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdvertisingManager.doOnResume(activity);
    }

    @Override
    protected void onPause(){
        AdvertisingManager.doOnPause(activity);
        super.onPause();
    }

    @Override
    protected void onStop(){
        AdvertisingManager.doOnStop(activity);
        super.onStop();
    }
    @Override
    protected void onDestroy(){
        AdvertisingManager.doOnDestroy(activity);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls return this newest intent and not
        // the one that first launched the activity.
        this.setIntent(intent);
    }

    @Override
    public void onBackPressed(){
        // super is not called, so the default finish on Back does not happen here; what Back does
        // is left entirely to AdvertisingManager.
        AdvertisingManager.doOnBackPressed(activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static void showIconAd(int sceneId) {
        // Passes the scene id along with the shared activity; SceneManager decides what it means.
        SceneManager.setScene(activity, sceneId);
    }

    /**
     * Returns the text between the first bracket pair. In the Japanese locale, "新作「ABC」登場" gives
     * "ABC". Elsewhere, "New [ABC] out" gives "ABC". Only the exact ja_JP locale uses corner
     * brackets; plain "ja" takes the square-bracket branch. A title with no opening mark gives the
     * text before its first closing mark, which is the whole title when it has none. A title with
     * no closing mark returns everything after the opening mark.
     */
    private String getAppName(String str) {
        String[] sep1;
        String[] sep2;

        if(Locale.getDefault().equals(Locale.JAPAN)) {
            sep1 = str.split("「");
            // When the opening mark is present, piece 1 is the part after it: "X「ABC」Y" splits
            // into "X" and "ABC」Y", and the second split gives "ABC" and "Y". Without the mark,
            // piece 0 is the whole title.
            sep2 = sep1[sep1.length > 1 ? 1 : 0].split("」");
        } else {
            sep1 = str.split("\\[");
            sep2 = sep1[sep1.length > 1 ? 1 : 0].split("\\]");
        }
        return sep2[0];
    }

    /**
     * The value is compared for exact equality with each installed application's package name;
     * null or no match gives false, and the loop stops at the first match.
     */
    private boolean checkInstalled(String url) {
        boolean check = false;

        PackageManager packageManager = getPackageManager();

        // Flag 0 asks for no optional metadata; the whole installed list is scanned on each call.
        List<ApplicationInfo> appList = packageManager.getInstalledApplications(0);
        for(ApplicationInfo applicationInfo : appList) {
            if( (url!=null) && (url.equals(applicationInfo.packageName))) {
                check = true;
                break;
            }
        }
        return check;
    }

    /**
     * Only mobile and Wi-Fi count as online; no active network, or any other type such as
     * Ethernet, returns false.
     */
    public boolean isOnline() {
        boolean result = false;

        ConnectivityManager cn = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo infos = cn.getActiveNetworkInfo();
        if(infos != null) {
            int type = infos.getType();
            if( (type == ConnectivityManager.TYPE_MOBILE) || (type == ConnectivityManager.TYPE_WIFI) ){
                Log.d("myTag","NetworkInfo:"+infos.getTypeName());
                result = true;
            }
        }
        return result;
    }

    /**
     * Both locale branches build the same dialog apart from the labels: Yes logs the tap with the
     * extracted app name and opens the URL in whatever app handles ACTION_VIEW, while No only lets
     * the dialog close.
     */
    private void createRecomDialog(final String title,final String url) {
        AlertDialog.Builder ad;

        ad=new AlertDialog.Builder(this);

        // 多言語対応
        if(Locale.getDefault().equals(Locale.JAPAN)) {
            ad.setTitle("お知らせ");
            ad.setMessage(title);
            ad.setPositiveButton("はい", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    FlurryAgent.logEvent("POPUP_TAP_YES:" + getAppName(title));
                    Uri uri = Uri.parse(url);
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    // If nothing on the device can view the URL, the failure is logged and the
                    // dialog closes without crashing the activity.
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        Log.d("myTag", "no app opens " + url);
                    }
                }
            });
            ad.setNegativeButton("いいえ", new DialogInterface.OnClickListener(){
                public void onClick(DialogInterface dialog, int id) {

                }
            });
        } else {
            ad.setTitle("Hot News!");
            ad.setMessage(title);
            ad.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    FlurryAgent.logEvent("POPUP_TAP_YES:" + getAppName(title));
                    Uri uri = Uri.parse(url);
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        Log.d("myTag", "no app opens " + url);
                    }
                }
            });
            ad.setNegativeButton("NO", new DialogInterface.OnClickListener(){
                public void onClick(DialogInterface dialog, int id) {

                }
            });
        }
        
        ad.create().show();
    }


    /**
     * Vibrates for 100 milliseconds; it dereferences the shared activity directly, so it throws if
     * onCreate has not run.
     */
    public static void vibrate() {
        ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
    }

    public static void setWindowSize(final float x, final float y) {
        SceneManager.setWindowSize(activity, x, y);
    }

    @Deprecated
    public static void showAd() {
    }
    public static void showAppliPromotion() {
        AMoAdHelper.showAppliPromotion(activity);
    }

    public static void setAmoadButton(int index, boolean exists, float x, float y, float width, float height) {
        AMoAdHelper.setAmoadButton(activity, index, exists, x, y, width, height);
    }

    /**
     * Declared native, so their bodies come from native code and not from this class.
     */
    public static native float windowSizeX();
    public static native float windowSizeY();
    public static native int continueToGame(boolean isRetry);


    public static void launchUrl(String url) {
        ShareUtils.launchUrl(activity, url);
    }

    public static void launchTwitter(final int scene, final int score, final String itemEnum) {
        ShareUtils.launchTwitter(activity, scene, score, itemEnum);
    }

    public static void shareToSNS(final int score, final String itemEnum) {
        ShareUtils.shareToSNS(activity, score, itemEnum);
    }

    public static void genuineAdPreparation() {
        HouseAdHelper.genuineAdPreparation(activity);
    }

    public static void showGenuineAd(final int type) {
        HouseAdHelper.showGenuineAd(activity, type);
    }

    /**
     * Unlike most methods here, the Fello and Flurry calls pass no activity.
     */
    public static void showFelloLocalNotification(final String msg, final int interval, final String jobName) {
        FelloHelper.showFelloLocalNotification(msg, interval, jobName);
    }

    public static void cancelFelloLocalNotification(final String jobName) {
        FelloHelper.cancelFelloLocalNotification(jobName);
    }

    public static void reportGameCountToFlurry(final int count) {
        FlurryHelper.reportGameCountToFlurry(count);
    }

    public static void reportFlurryWithEvent(final String eventname) {
        FlurryHelper.reportFlurryWithEvent(eventname);
    }

    public static void rankingLeaderBoard(final int mode) {
        RankPlatHelper.rankingLeaderBoard(activity, mode);
    }

    public static void rankingReportScore(final int score, final int mode) {
        RankPlatHelper.rankingReportScore(activity, score, mode);
    }

    public static void showExitAd() {
        SplashAdManager.showExitAd(activity);
    }

    public static void showOptionalAdRank() {
        SplashAdManager.showOptionalAdRank(activity);
    }

    public static void showOptionalAdWall() {
        SplashAdManager.showOptionalAdWall(activity);
    }

    public static void showOptionalAd(int type) {
        SplashAdManager.showOptionalAd(activity, type);
    }

    public static void showBeadOptionalAd() {
        SplashAdManager.showBeadOptionalAd(activity);
    }

    public static void showBeadExitAd() {
        SplashAdManager.showBeadExitAd(activity);
    }

    public static void showAidOptionalAd() {
        SplashAdManager.showAidOptionalAd(activity);
    }

    public static void showAidExitAd() {
        SplashAdManager.showAidExitAd(activity);
    }

    public static void showIMobileOptionalAd() {
        SplashAdManager.showIMobileOptionalAd(activity);
    }

    public static void showIMobileExitAd() {
        SplashAdManager.showIMobileExitAd(activity);
    }

    public static void showMMediaOptionalAd() {
        SplashAdManager.showMMediaOptionalAd(activity);
    }

    public static void showReviewPopup() {
        RateApp.showRateDialog(me);
    }

    public static void showReview() {
        RateApp.rate(me);
    }
}

package jp.co.velsavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.Locale;

import jp.co.velsavex.Simple44.R;
import jp.co.velsavex.Simple44.Simple44;
import jp.co.velsavex.game.SettingsServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVibrator;

public class Simple44Test extends GameTestBase {
    /** The app's name is "Corner" between corner brackets and "Square" between square ones. */
    private static final String TITLE = "新作「Corner」登場 New [Square] out";

    /**
     * Builds a recom.json body in which only flg and scheme vary. Scheme names a package: with
     * this app's own package the popup stays hidden, as
     * noRecommendationWhenItsFlagIsOffOrTheAppIsInstalled shows.
     */
    private static String recom(boolean flg, String scheme) {
        return "{\"flg\": " + flg + ", \"scheme\": \"" + scheme + "\", \"title\": \"" + TITLE
                + "\", \"url\": \"http://localhost:8344/corner\"}";
    }

    @Test
    public void launchSetsUpTheEngineLayoutAndEveryAdHelper() {
        launch();
        // The first child of the content view is taken as the engine's layout, and that layout's
        // own first child must carry the "advertisingLayout" description.
        ViewGroup engine = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("advertisingLayout", engine.getChildAt(0).getContentDescription());
        for (String tag : new String[] {"AMoAdSdk", "AdStir", "AppVador", "Bead", "ImobileSdkAd", "AidAdController", "MMSDK", "nend", "PopAd"}) {
            assertFalse(tag, ShadowLog.getLogsForTag(tag).isEmpty());
        }
    }

    @Test
    public void recommendationPopupOpensThePromotedAppOnYes() {
        SettingsServer.put("recom.json", recom(true, "com.example.corner"));
        launch();
        AlertDialog popup = (AlertDialog) latestDialog();
        assertEquals("Hot News!", shadowOf(popup).getTitle());
        assertEquals(TITLE, shadowOf(popup).getMessage());
        assertEquals("NO", popup.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        Button yes = popup.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("YES", yes.getText());
        yes.performClick();
        Intent page = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://localhost:8344/corner", page.getDataString());
        // Outside the Japan locale, the event carries only the name between square brackets in
        // TITLE, so it ends with "Square" rather than the whole title.
        assertLogged("FlurryAgent", "logEvent POPUP_TAP_YES:Square");

        // This title has corner brackets but no square ones, so outside Japan the event below
        // carries the whole title. Its market: address is a link that no activity can open in the
        // test.
        SettingsServer.put("recom.json", "{\"flg\": true, \"scheme\": \"com.example.corner\", \"title\": \"新作「Corner」登場\", "
                + "\"url\": \"market://details?id=com.example.corner\"}");
        // With activity checks on, Robolectric throws ActivityNotFoundException for an intent that
        // nothing resolves instead of recording it. The null below therefore shows the market link
        // was not opened, while the tap still logged its event and must not let that exception
        // escape.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        launch();
        assertLogged("FlurryAgent", "logEvent POPUP_SHOW:新作「Corner」登場");
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertLogged("FlurryAgent", "logEvent POPUP_TAP_YES:新作「Corner」登場");
        assertNull(nextStartedActivity());
    }

    @Test
    public void recommendationPopupInJapanUsesJapaneseWordsAndCornerBrackets() {
        Locale locale = Locale.getDefault();
        // Locale.JAPAN switches the popup to Japanese words and the event to the name inside 「」.
        // The finally block restores the old default so later tests keep their locale.
        Locale.setDefault(Locale.JAPAN);
        try {
            SettingsServer.put("recom.json", recom(true, "com.example.corner"));
            launch();
            AlertDialog popup = (AlertDialog) latestDialog();
            assertEquals("お知らせ", shadowOf(popup).getTitle());
            assertEquals("いいえ", popup.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
            Button yes = popup.getButton(DialogInterface.BUTTON_POSITIVE);
            assertEquals("はい", yes.getText());
            yes.performClick();
            assertLogged("FlurryAgent", "logEvent POPUP_TAP_YES:Corner");
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void noRecommendationWhenItsFlagIsOffOrTheAppIsInstalled() {
        // The first case has the flag off. In the second, the scheme is this app's own package,
        // which is installed in the test, so the promoted app counts as already present.
        for (String recom : new String[] {recom(false, "com.example.corner"), recom(true, "jp.co.velsavex.Simple44")}) {
            SettingsServer.put("recom.json", recom);
            Dialog before = latestDialog();
            launch();
            // The same dialog object before and after launch means no new popup was shown; the
            // JSON is the failure message, so the failing case is named.
            assertSame(recom, before, latestDialog());
        }
    }

    @Test
    public void onlyMobileAndWifiCountAsOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // -1 is no network type at all: it stands for having no active network and is set as null
        // below.
        int[] types = {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_ETHERNET, -1};
        for (int type : types) {
            // Only Wi-Fi and mobile are expected online. Ethernet, though CONNECTED, must count as
            // offline, as must a null network.
            boolean online = (type == ConnectivityManager.TYPE_WIFI) || (type == ConnectivityManager.TYPE_MOBILE);
            shadowOf(connectivity).setActiveNetworkInfo((type < 0) ? null
                    : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
            Dialog before = latestDialog();
            launch();
            // Online is judged twice, by a new recommendation dialog and by the house ad having at
            // least one child view, and both must match the network type.
            assertEquals("recommendation, type " + type, online, latestDialog() != before);
            assertEquals("house ad, type " + type, online, houseAd().getChildCount() > 0);
        }
    }

    @Test
    public void lifecycleReachesTheHelpers() {
        launch();
        assertLogged("FlurryAgent", "onStartSession flurry-api-key");
        assertLogged("ImobileSdkAd", "startAll");
        assertLogged("AidAdController", "startPreloading");
        // The activity is taken down in Android's order (pause, stop, then destroy), and each
        // helper's teardown log is checked only afterwards.
        controller.pause().stop().destroy();
        assertLogged("ImobileSdkAd", "stopAll");
        assertLogged("AidAdController", "stopPreloading");
        assertLogged("AdStir", "terminate");
        assertLogged("FlurryAgent", "onEndSession");
        assertLogged("ImobileSdkAd", "activityDestory");
        assertLogged("Bead", "exit endAd");
        assertLogged("AppVador", "stop");
    }

    @Test
    public void backKeyShowsTheExitAdWhoseButtonEndsTheGame() {
        launch();
        activity.onBackPressed();
        // The back key opens a dialog holding the ad helper's close button; the activity must keep
        // running until that button is pressed.
        Button close = latestDialog().findViewById(R.id.ad_helper_close);
        assertEquals("ゲームを終了する", close.getText());
        assertFalse(activity.isFinishing());
        close.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vibrateVibratesBriefly() {
        launch();
        // vibrate is static and takes no activity, yet its effect is read from the launched
        // activity's Vibrator service and must last 100 milliseconds.
        Simple44.vibrate();
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        assertTrue(vibrator.isVibrating());
        assertEquals(100, vibrator.getMilliseconds());
    }
}

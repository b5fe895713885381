/*
 * Drives the game's static Simple44 entry points under Robolectric and checks the outcome by the
 * views in the window, the activities started and the log lines the provider SDKs write. Ad
 * settings come from SettingsServer on localhost:8344. Tests that change them put new JSON and
 * call forgetAdSettings, because CheckSplSpfJson reads the settings once a process. Covered are
 * SceneManager's icon rows, the house ad, the full-screen ad letters, Flurry and the AMoAd wall,
 * including the fall back to i-mobile when the server is down.
 */
package jp.co.velsavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;
import com.amoad.amoadsdk.view.APSDKAdView;

import jp.co.velsavex.Simple44.Simple44;
import jp.co.velsavex.game.SettingsServer;

import net.nend.android.NendAdIconLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

public class AdvertisingTest extends GameTestBase {

    /** SceneManager's container of the icon rows; setWindowSize adds the top row, then the bottom one. */
    private ViewGroup rows() {
        // The content view's first child is the game's engine view, and its first child holds the
        // rows.
        ViewGroup engine = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (ViewGroup) engine.getChildAt(0);
    }

    private View topRow() {
        // Counting from the end keeps these lookups right whatever the container holds before the
        // two rows.
        return rows().getChildAt(rows().getChildCount() - 2);
    }

    private View bottomRow() {
        return rows().getChildAt(rows().getChildCount() - 1);
    }

    @Test
    public void windowSizeBuildsTheIconRowsHidden() {
        launch();
        Simple44.setWindowSize(320, 480);
        assertEquals("http://localhost:8344/icons.html", shadowOf((WebView) rowContent(topRow())).getLastLoadedUrl());
        assertTrue(((ViewGroup) rowContent(bottomRow())).getChildAt(0) instanceof NendAdIconLayout);
        assertEquals(View.GONE, topRow().getVisibility());
        assertEquals(View.GONE, bottomRow().getVisibility());

        WebView icons = (WebView) rowContent(topRow());
        // With checkActivities on, Robolectric refuses intents that no activity resolves, as a
        // device without a store would; the link is still reported handled and nothing starts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(icons).getWebViewClient().shouldOverrideUrlLoading(icons, "market://details?id=com.example.corner"));
        assertNull(nextStartedActivity());
    }

    /** The bottom row that setWindowSize builds with these ad settings. */
    private View endingIcon(String settings) throws Exception {
        // The server now serves this JSON, forgetAdSettings makes the next read fetch it, and
        // clearing the log keeps earlier calls from satisfying assertLogged.
        SettingsServer.put("splspf.json", settings);
        forgetAdSettings();
        ShadowLog.clear();
        Simple44.setWindowSize(320, 480);
        return rowContent(bottomRow());
    }

    @Test
    public void endingIconLetterPicksTheProviderAndIMobileTakesTheRest() throws Exception {
        launch();
        // Lower-case n still picks nend, since letters are compared ignoring case.
        assertTrue(((ViewGroup) endingIcon("{\"endingIconType\": \"n\"}")).getChildAt(0) instanceof NendAdIconLayout);
        assertTrue(endingIcon("{\"endingIconType\": \"P\"}") instanceof APSDKAdView);
        // I, the unknown X and a missing key all give i-mobile's RelativeLayout, which logs a
        // four-icon request.
        for (String settings : new String[] {"{\"endingIconType\": \"I\"}", "{\"endingIconType\": \"X\"}", "{}"}) {
            assertTrue(settings, endingIcon(settings) instanceof RelativeLayout);
            assertLogged("ImobileSdkAd", "showAd imobile-icon-spot-id icons:4");
        }
    }

    @Test
    public void showIconAdShowsTheRowsOfEachScene() {
        launch();
        Simple44.setWindowSize(320, 480);
        // Each triple is a scene number and the expected top and bottom visibility; scene 2 comes
        // again after 1 to show the bottom row returns, and 7 hides both.
        int[][] scenes = {{2, View.VISIBLE, View.VISIBLE}, {1, View.VISIBLE, View.GONE}, {2, View.VISIBLE, View.VISIBLE},
                {3, View.VISIBLE, View.GONE}, {7, View.GONE, View.GONE}};
        for (int[] scene : scenes) {
            Simple44.showIconAd(scene[0]);
            // Visibility is read only after the main looper has run, so changes that showIconAd
            // posts there are counted.
            idle();
            assertEquals("top, scene " + scene[0], scene[1], topRow().getVisibility());
            assertEquals("bottom, scene " + scene[0], scene[2], bottomRow().getVisibility());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void rowMarginsScaleFromGameUnitsToPixels() {
        launch();
        Simple44.setWindowSize(320, 480);
        // 720 x 1280 pixels: the top row keeps 430 of 480 units below it, the bottom row spans 280 to 340.
        ViewGroup.MarginLayoutParams top = (ViewGroup.MarginLayoutParams) ((ViewGroup) topRow()).getChildAt(0).getLayoutParams();
        // At 1280 / 480 pixels per unit, 430 units is 1146.67, cut to 1146; the height, 134, is
        // what is left of 1280 rather than 50 units rounded.
        assertEquals(1146, top.bottomMargin);
        assertEquals(134, top.height);
        assertEquals(720, top.width);
        ViewGroup.MarginLayoutParams bottom = (ViewGroup.MarginLayoutParams) ((ViewGroup) bottomRow()).getChildAt(0).getLayoutParams();
        // 280 units is 746.67, cut to 746; the 140 units below 340 give 373; the height is the
        // remaining 1280 − 746 − 373 = 161.
        assertEquals(746, bottom.topMargin);
        assertEquals(373, bottom.bottomMargin);
        assertEquals(161, bottom.height);
    }

    @Test
    public void houseAdShowsHidesClosesAndKeepsOnlyItsOwnLinks() {
        launch();
        ViewGroup houseAd = houseAd();
        WebView page = (WebView) houseAd.getChildAt(0);
        assertEquals("http://localhost:8344/housead.html", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, houseAd.getVisibility());
        // Preparation comes first; then 1 shows the container and 0 hides it, and child 1 acts as
        // its close button.
        Simple44.genuineAdPreparation();
        Simple44.showGenuineAd(1);
        assertEquals(View.VISIBLE, houseAd.getVisibility());
        Simple44.showGenuineAd(0);
        assertEquals(View.GONE, houseAd.getVisibility());
        Simple44.showGenuineAd(1);
        houseAd.getChildAt(1).performClick();
        assertEquals(View.GONE, houseAd.getVisibility());

        WebViewClient client = shadowOf(page).getWebViewClient();
        // Links on the settings server's own host stay in the WebView; any other link is started
        // as an activity with that URL as its data, and a market link with no store starts
        // nothing.
        assertFalse(client.shouldOverrideUrlLoading(page, "http://localhost:8344/next.html"));
        assertNull(nextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(page, "http://example.com/app"));
        assertEquals("http://example.com/app", nextStartedActivity().getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(page, "market://details?id=com.example.corner"));
        assertNull(nextStartedActivity());

        // CheckRecomJson keeps no cache, so the relaunch reads this flg of false and the container
        // ends up empty.
        SettingsServer.put("housead.json", "{\"flg\": false, \"scheme\": \"com.example.corner\", \"url\": \"http://localhost:8344/housead.html\"}");
        launch();
        assertEquals(0, houseAd().getChildCount());
    }

    @Test
    public void appliPromotionOpensTheAMoAdWall() {
        launch();
        // Placing the button starts nothing; the wall opens only on showAppliPromotion.
        Simple44.setAmoadButton(1, true, 0, 0, 10, 10);
        assertNull(nextStartedActivity());
        Simple44.showAppliPromotion();
        assertEquals(AMoAdSdkWallActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gameEventsReachFlurry() {
        launch();
        Simple44.reportGameCountToFlurry(3);
        Simple44.reportFlurryWithEvent("STAGE_CLEAR");
        assertLogged("FlurryAgent", "logEvent GAME_COUNT:3");
        assertLogged("FlurryAgent", "logEvent STAGE_CLEAR");
    }

    @Test
    public void adSettingsChooseTheFullScreenAdProvider() {
        // With the default settings optionalAd1 picks Bead, optionalAdWall picks Live Aid, and the
        // rank and exit keys end at i-mobile.
        launch();
        Simple44.showOptionalAd(1);
        assertLogged("Bead", "optional showAd");
        Simple44.showOptionalAdRank();
        assertLogged("ImobileSdkAd", "showAd imobile-interstitial-spot-id");
        Simple44.showOptionalAdWall();
        assertLogged("AidAdController", "showDialog ON_DEMAND");
        Simple44.showExitAd();
        assertLogged("ImobileSdkAd", "showAdForce imobile-interstitial-spot-id");
    }

    @Test
    public void eachLetterPicksItsProviderAndIMobileTakesTheRest() throws Exception {
        SettingsServer.put("splspf.json", "{\"optionalAd1\": \"B\", \"optionalAd2\": \"a\", \"optionalAd3\": \"N\", "
                + "\"optionalAd4\": \"M\", \"optionalAd5\": \"P\", \"optionalAd6\": \"X\"}");
        launch();
        // Seven entries for six keys: optionalAd7 is absent, so it gets NO_VALUE and falls to
        // i-mobile like X.
        String[][] optional = {{"Bead", "optional showAd"}, {"AidAdController", "showDialog ON_DEMAND"}, {"nend", "showAd"},
                {"MillenialMediaHelper", "Showing interstitial..."}, {"PopAd", "show popad-action-id"},
                {"ImobileSdkAd", "showAd imobile-interstitial-spot-id"}, {"ImobileSdkAd", "showAd imobile-interstitial-spot-id"}};
        for (int type = 1; type <= optional.length; type++) {
            ShadowLog.clear();
            Simple44.showOptionalAd(type);
            assertLogged(optional[type - 1][0], optional[type - 1][1]);
        }
        // M and P have no exit branch, so they land on i-mobile's forced show like the unknown X.
        String[][] exit = {{"B", "Bead", "exit showAd"}, {"A", "AidAdController", "showDialog ON_EXIT"}, {"N", "nend", "showFinishAd"},
                {"M", "ImobileSdkAd", "showAdForce imobile-interstitial-spot-id"}, {"P", "ImobileSdkAd", "showAdForce imobile-interstitial-spot-id"},
                {"X", "ImobileSdkAd", "showAdForce imobile-interstitial-spot-id"}};
        for (String[] letter : exit) {
            // Every letter needs forgetAdSettings, or the settings read at launch would stay for
            // the whole loop.
            SettingsServer.put("splspf.json", "{\"exitAd\": \"" + letter[0] + "\"}");
            forgetAdSettings();
            ShadowLog.clear();
            Simple44.showExitAd();
            assertLogged(letter[1], letter[2]);
        }
    }

    @Test
    public void directAdCallsReachTheirProvider() {
        launch();
        Simple44.showBeadOptionalAd();
        assertLogged("Bead", "optional showAd");
        Simple44.showBeadExitAd();
        assertLogged("Bead", "exit showAd");
        Simple44.showAidOptionalAd();
        assertLogged("AidAdController", "showDialog ON_DEMAND");
        Simple44.showAidExitAd();
        assertLogged("AidAdController", "showDialog ON_EXIT");
        Simple44.showIMobileOptionalAd();
        assertLogged("ImobileSdkAd", "showAd imobile-interstitial-spot-id");
        Simple44.showIMobileExitAd();
        assertLogged("ImobileSdkAd", "showAdForce imobile-interstitial-spot-id");
        Simple44.showMMediaOptionalAd();
        // Called twice to check that a second interstitial is displayed too; idle lets the SDK's
        // display logs arrive before they are counted.
        Simple44.showMMediaOptionalAd();
        idle();
        assertEquals(2, ShadowLog.getLogsForTag("MMSDK").stream()
                .filter(item -> item.msg.equals("display millennialmedia-app-id")).count());
    }

    @Test
    public void withTheSettingsServerDownNothingIsRecommendedAndIMobileServes() {
        SettingsServer.stop();
        // Taken before launch and compared by identity, so any dialog the launch opened would fail
        // the test.
        Dialog before = latestDialog();
        launch();
        assertSame(before, latestDialog());
        assertEquals(0, houseAd().getChildCount());
        Simple44.setWindowSize(320, 480);
        // With the server down the settings are an empty object, so endingIconType gives NO_VALUE
        // and the i-mobile RelativeLayout is built.
        assertTrue(rowContent(bottomRow()) instanceof RelativeLayout);
        Simple44.showOptionalAd(1);
        assertLogged("ImobileSdkAd", "showAd imobile-interstitial-spot-id");
    }
}

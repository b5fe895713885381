package jp.co.velsavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import jp.co.velsavex.Simple44.R;
import jp.co.velsavex.Simple44.Simple44;
import jp.co.velsavex.Simple44.rankplat.RankPlatDataManager;
import jp.co.velsavex.Simple44.rankplat.RankPlatService;
import jp.co.velsavex.Simple44.rankplat.RankingPageDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SocialTest extends GameTestBase {
    private static final String APP_KEY = "rankplat-app-key";
    /**
     * The https store page of this app's package, which every shared text includes.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=jp.co.velsavex.Simple44";

    /**
     * Takes the next started activity, checks that it is a plain-text ACTION_SEND and returns its
     * text. A share must have been started first, or the null intent fails here.
     */
    private static String sharedText() {
        Intent share = nextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        return share.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void urlsAndScoresGoToOtherApps() {
        launch();
        Simple44.launchUrl("http://localhost:8344/more");
        Intent view = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost:8344/more", view.getDataString());
        // With 1 as the first argument the text speaks of a best score, and with 2 of a plain
        // score. For example, 1200 with 1 gives "My best score [1200] on Android [Simple44] ...".
        // The third argument "x" appears in neither text.
        Simple44.launchTwitter(1, 1200, "x");
        assertEquals("My best score [1200] on Android [Simple44] " + STORE_PAGE + " #Simple44", sharedText());
        Simple44.launchTwitter(2, 800, "x");
        assertEquals("My score [800] on Android [Simple44] " + STORE_PAGE + " #Simple44", sharedText());
        // shareToSNS puts the score before the hashtag, adds no brackets and ends with the store
        // page.
        Simple44.shareToSNS(5, "x");
        assertEquals("I just scored 5 in #Simple44 " + STORE_PAGE, sharedText());
    }

    @Test
    public void leaderBoardOpensTheRankingPageOfTheMode() {
        launch();
        Simple44.rankingLeaderBoard(2);
        Intent page = nextStartedActivity();
        // The address has no userKey parameter, because getRankingPageUrl adds one only once a
        // user key is stored; this test therefore expects none to be stored.
        assertEquals("http://localhost:8344/ranking?appKey=" + APP_KEY + "&mode=2", page.getDataString());
        // FLAG_ACTIVITY_NEW_TASK must be among the flags; the bit test lets other flags be set
        // too.
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /**
     * Under Robolectric a started service is only recorded, so this checks that the intent targets
     * RankPlatService, then creates the service and delivers one start command with start id 1.
     */
    private static void run(Intent service) {
        assertEquals(RankPlatService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(RankPlatService.class, service).create().startCommand(0, 1);
    }

    @Test
    public void firstScoreAsksTheNameAndRegistersThenScoresGoStraight() {
        launch();
        Simple44.rankingReportScore(1200, 1);
        Dialog dialog = latestDialog();
        // No name is stored yet, so the first score opens the name dialog.
        assertEquals(activity.getString(R.string.ranking_title), shadowOf(dialog).getTitle());
        ((EditText) dialog.findViewById(R.id.edit_name)).setText("Taro");
        dialog.findViewById(R.id.button_ok).performClick();
        assertFalse(dialog.isShowing());
        // OK hides the dialog, stores the typed name under "username" and starts the score service
        // with that name.
        assertEquals("Taro", PreferenceManager.getDefaultSharedPreferences(activity).getString("username", null));
        Intent send = nextStartedService();
        assertEquals(APP_KEY, send.getStringExtra("appKey"));
        assertEquals("Taro", send.getStringExtra("userName"));
        // mode and score arrive as long extras, so the int arguments 1 and 1200 are read back as
        // 1L and 1200L.
        assertEquals(1L, send.getLongExtra("mode", 0));
        assertEquals(1200L, send.getLongExtra("score", 0));
        run(send);
        String userKey = RankPlatDataManager.getInstance().getUserKey(APP_KEY);
        assertNotNull(userKey);

        Simple44.rankingReportScore(900, 2);
        // With the name stored, no new dialog appears: the newest dialog is still the name dialog.
        assertSame(dialog, latestDialog());
        send = nextStartedService();
        assertEquals("Taro", send.getStringExtra("userName"));
        assertEquals(2L, send.getLongExtra("mode", 0));
        assertEquals(900L, send.getLongExtra("score", 0));
        run(send);
        // The stored key is reused, not replaced, because the service registers only when
        // getUserKey returns null.
        assertEquals(userKey, RankPlatDataManager.getInstance().getUserKey(APP_KEY));
    }

    @Test
    public void aRegisteredKeyWithoutANameAsksAgainAndCancelSendsNothing() {
        launch();
        // A stored key without a stored name still brings up the name dialog, so the name, not the
        // key, decides whether to ask.
        RankPlatDataManager.getInstance().setUserKey(APP_KEY, "key");
        Simple44.rankingReportScore(1200, 1);
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button_ng).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling closes the dialog and starts no score service.
        assertNull(nextStartedService());
    }

    /** Shows the ranking page dialog, types mode and presses the button. */
    private Dialog rankingPage(String mode, int button) {
        // The typed mode and the pressed button's id decide what the dialog opens; the dialog is
        // returned so callers can check whether it closed.
        RankingPageDialogFragment.newInstance(APP_KEY).show(activity.getSupportFragmentManager());
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.edit_mode)).setText(mode);
        dialog.findViewById(button).performClick();
        return dialog;
    }

    @Test
    public void rankingPageDialogOpensThePageOfTheTypedMode() {
        launch();
        rankingPage("3", R.id.button_ok);
        // Typed "3" becomes mode=3, placed after the appKey parameter.
        assertEquals("http://localhost:8344/ranking?appKey=" + APP_KEY + "&mode=3", nextStartedActivity().getDataString());
        rankingPage("", R.id.button_ok);
        // Empty text adds no mode parameter at all, just as getRankingPageUrl does when given a
        // null mode.
        assertEquals("http://localhost:8344/ranking?appKey=" + APP_KEY, nextStartedActivity().getDataString());
        // NG with mode 4 typed closes the dialog and opens no page.
        assertFalse(rankingPage("4", R.id.button_ng).isShowing());
        assertNull(nextStartedActivity());
    }

    @Test
    public void reviewPopupAndReviewOpenTheStorePage() {
        launch();
        Simple44.showReviewPopup();
        AlertDialog popup = (AlertDialog) latestDialog();
        assertEquals(activity.getString(R.string.rate_app_title), shadowOf(popup).getTitle());
        // The positive button opens a market: address of this app's package, not the https store
        // page used when sharing.
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=jp.co.velsavex.Simple44", nextStartedActivity().getDataString());
        // showReview must open the same market: address as the popup's positive button.
        Simple44.showReview();
        Intent store = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=jp.co.velsavex.Simple44", store.getDataString());
    }
}

/*
 * Base for the Robolectric tests: each test starts SettingsServer on stubs/server, clears the
 * cached ad settings, and stops the server afterwards. Helpers launch the activity and drain the
 * main looper before reading results. They also find the house ad and SceneManager row views by
 * their place in the view tree.
 */
package jp.co.velsavex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.lang.reflect.Field;

import jp.co.velsavex.Advertising.CheckSplSpfJson;
import jp.co.velsavex.Simple44.Simple44;
import jp.co.velsavex.game.SettingsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Simple44 launched as Android launches it, with the settings server serving stubs/server/ unless
 * a test puts other data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<Simple44> controller;
    protected Simple44 activity;

    @Before
    public void startSettingsServer() throws Exception {
        SettingsServer.start(new File("stubs/server"));
        // Clearing here means every test reads the settings anew instead of getting those of an
        // earlier test in the same process.
        forgetAdSettings();
    }

    @After
    public void stopSettingsServer() {
        SettingsServer.stop();
    }

    /** The ad settings are read once a process: this starts a new one for them. */
    protected static void forgetAdSettings() throws Exception {
        // The field is private and static, so reflection sets it to null;
        // CheckSplSpfJson.doOnCreate then reads the server again.
        Field settings = CheckSplSpfJson.class.getDeclaredField("settings");
        settings.setAccessible(true);
        settings.set(null, null);
    }

    protected Simple44 launch() {
        // Builds the activity and runs create, start and resume in that order.
        controller = Robolectric.buildActivity(Simple44.class).create().start().resume();
        activity = controller.get();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStartedActivity() {
        idle();
        // Each call removes the intent it returns, giving the next one or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static Intent nextStartedService() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    protected static Dialog latestDialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    protected static void assertLogged(String tag, String message) {
        // Draining the looper first counts logs written by posted work; any entry under tag with
        // exactly this message passes.
        idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return;
            }
        }
        fail(tag + " did not log \"" + message + "\"");
    }

    /** The house ad's container, which HouseAdHelper adds last to the window. */
    protected ViewGroup houseAd() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
    }

    /** The view that a SceneManager row holds. */
    protected static View rowContent(View row) {
        // A row's first child is a layout whose first child is the content.
        return ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(0);
    }
}

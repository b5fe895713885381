// The start, standing in for the native game: under Robolectric it starts the settings server on
// stubs/server/, launches Simple44, sets the window size as the game does, then makes each call of
// -Dcalls="name arg arg; name arg" on Simple44's static methods, printing after each what came of
// it. A service that a call starts is then run as Android would run it.
package jp.co.velsavex.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Method;

import jp.co.velsavex.Simple44.Simple44;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Game {
    private Dialog lastDialog = null;

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        SettingsServer.start(new File("stubs/server"));
        try {
            Robolectric.buildActivity(Simple44.class).create().start().resume();
            report("launch");
            Simple44.setWindowSize(320, 480);
            report("setWindowSize 320 480");
            for (String call : System.getProperty("calls", "").split(";")) {
                if (!call.isBlank()) {
                    invoke(call.trim().split("\\s+"));
                    report(call.trim());
                }
            }
        } finally {
            SettingsServer.stop();
        }
    }

    /** Calls Simple44's static method words[0] with the other words as its arguments. */
    private static void invoke(String[] words) throws Exception {
        for (Method method : Simple44.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(words[0]) && types.length == words.length - 1) {
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    String word = words[i + 1];
                    args[i] = (types[i] == int.class) ? Integer.valueOf(word)
                            : (types[i] == float.class) ? Float.valueOf(word)
                            : (types[i] == boolean.class) ? Boolean.valueOf(word) : word;
                }
                method.invoke(null, args);
                return;
            }
        }
        throw new IllegalArgumentException("Simple44 has no " + words[0] + " with " + (words.length - 1) + " arguments");
    }

    @SuppressWarnings("unchecked")
    private void report(String call) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("=== " + call);
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        while ((intent = application.getNextStartedActivity()) != null) {
            System.out.println("=== started activity: " + describe(intent));
        }
        while ((intent = application.getNextStartedService()) != null) {
            System.out.println("=== started service: " + describe(intent));
            Class<? extends Service> service = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(service, intent).create().startCommand(0, 1);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            lastDialog = dialog;
            System.out.println("=== dialog: " + shadowOf(dialog).getTitle()
                    + (dialog instanceof AlertDialog ? " / " + shadowOf((AlertDialog) dialog).getMessage() : ""));
        }
    }

    private static String describe(Intent intent) {
        return intent + (intent.getExtras() != null ? " " + intent.getExtras() : "");
    }
}

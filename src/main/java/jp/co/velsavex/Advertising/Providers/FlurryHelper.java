/*
 * Wraps FlurryAgent in static calls: AdvertisingManager's start and stop open and close a session
 * keyed by R.string.Flurry_APIKey, and events are logged between them.
 */
package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import jp.co.velsavex.Simple44.R;

/**
 * Flurry analytics: the session follows the activity's start and stop, and the game reports its
 * events.
 */
public class FlurryHelper {
    private static final String TAG = "FlurryHelper";

    public static void doOnStart(Activity activity) {
        FlurryAgent.onStartSession(activity, activity.getResources().getString(R.string.Flurry_APIKey));
    }

    public static void doOnStop(Activity activity) {
        FlurryAgent.onEndSession(activity);
    }

    public static void reportFlurryWithEvent(String eventName) {
        Log.v(TAG, "reportFlurryWithEvent(" + eventName + ")");
        FlurryAgent.logEvent(eventName);
    }

    public static void reportGameCountToFlurry(int count) {
        Log.v(TAG, "reportGameCountToFlurry(" + count + ")");
        // The count is folded into the event name, so 3 logs GAME_COUNT:3 and every count is a
        // separate event.
        FlurryAgent.logEvent("GAME_COUNT:" + count);
    }
}

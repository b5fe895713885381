// Stand-in for the Flurry analytics SDK (no analytics service here): logs what it is asked.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    public static void onStartSession(Context context, String apiKey) {
        Log.v(TAG, "onStartSession " + apiKey);
    }

    public static void onEndSession(Context context) {
        Log.v(TAG, "onEndSession");
    }

    public static void logEvent(String eventId) {
        Log.v(TAG, "logEvent " + eventId);
    }
}

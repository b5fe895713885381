// Stand-in for the AMoAd SDK (no ad service here): logs what it is asked.
package com.amoad.amoadsdk;

import android.app.Activity;
import android.util.Log;

public class AMoAdSdk {
    public static void sendUUID(Activity activity) {
        Log.v("AMoAdSdk", "sendUUID");
    }
}

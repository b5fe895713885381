// Stand-in for the Millennial Media SDK (no ad service here): logs what it is asked.
package com.millennialmedia.android;

import android.content.Context;
import android.util.Log;

public class MMSDK {
    public static void initialize(Context context) {
        Log.v("MMSDK", "initialize");
    }
}

// Stand-in for the AMoAd SDK's promotion wall: an empty activity that logs its start.
package com.amoad.amoadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class AMoAdSdkWallActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("AMoAdSdk", "wall shown");
    }
}

// Stand-in for the AMoAd SDK's icon view: an empty view that logs what it is asked.
package com.amoad.amoadsdk.view;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import java.util.HashMap;

public class APSDKAdView extends View {
    public APSDKAdView(Activity activity, String appKey, int icons, HashMap<String, String> conf) {
        super(activity);
        Log.v("AMoAdSdk", "icon view " + appKey + " icons:" + icons + " " + conf);
    }
}

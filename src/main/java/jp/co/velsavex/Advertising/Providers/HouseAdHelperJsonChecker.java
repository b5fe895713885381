package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;

import jp.co.velsavex.Advertising.CheckRecomJson;
import jp.co.velsavex.Simple44.R;

/**
 * The house ad's settings: the fields of CheckRecomJson, read from R.string.HouseAd_json_url. Its
 * url is the page that the house-ad WebView loads.
 */
public class HouseAdHelperJsonChecker extends CheckRecomJson {
    public HouseAdHelperJsonChecker(Activity activity) {
        // Same reading and null rules as CheckRecomJson; only the URL resource differs.
        super(activity, R.string.HouseAd_json_url);
    }
}

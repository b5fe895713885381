package jp.co.velsavex.Advertising;

import android.content.Context;

import org.json.JSONObject;

import jp.co.velsavex.Simple44.R;

/**
 * The recommendation of another app, read when it is built from the JSON at the URL in
 * R.string.Recom_json_url: {"flg": shown or not, "scheme": the app's package name, "title": a text
 * with the app's name in [ ] or 「 」, "url": its link}. Unread, checkFlg is false and the getters
 * give null.
 */
public class CheckRecomJson {
    private final JSONObject json;

    public CheckRecomJson(Context context) {
        this(context, R.string.Recom_json_url);
    }

    /**
     * Reads the same fields from the JSON at the URL in the string resource urlId.
     */
    protected CheckRecomJson(Context context, int urlId) {
        // Blocks for up to CheckSplSpfJson's three-second wait. The JSON stays null when it cannot
        // be read, and every getter checks for that.
        json = CheckSplSpfJson.readJson(context.getResources().getString(urlId));
    }

    public boolean checkFlg() {
        // A missing flg counts as false.
        return (json != null) && json.optBoolean("flg");
    }

    public String getScheme() {
        return getField("scheme");
    }

    public String getTitle() {
        return getField("title");
    }

    public String getUrl() {
        return getField("url");
    }

    private String getField(String name) {
        // A missing field gives null, not an empty string.
        return (json != null) ? json.optString(name, null) : null;
    }
}

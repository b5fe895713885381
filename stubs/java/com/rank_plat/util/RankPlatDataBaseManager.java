// Replacement for the RankPlat SDK's data manager: keeps each app key's user key in the save
// data and builds the ranking page's address, which points at this machine.
package com.rank_plat.util;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class RankPlatDataBaseManager {
    private static final String RANKING_PAGE_URL = "http://localhost:8344/ranking";

    private SaveDataUtil saveDataUtil;

    public void setSaveDataUtil(SaveDataUtil saveDataUtil) {
        this.saveDataUtil = saveDataUtil;
    }

    /** The user key registered for appKey, or null before registration. */
    public String getUserKey(String appKey) {
        return load().optString(appKey, null);
    }

    public void setUserKey(String appKey, String userKey) {
        try {
            saveDataUtil.save(load().put(appKey, userKey).toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The ranking page of appKey, for mode unless it is null, and for the user once registered. */
    public String getRankingPageUrl(String appKey, Integer mode) {
        Uri.Builder builder = Uri.parse(RANKING_PAGE_URL).buildUpon().appendQueryParameter("appKey", appKey);
        if (mode != null) {
            builder.appendQueryParameter("mode", String.valueOf(mode));
        }
        String userKey = getUserKey(appKey);
        if (userKey != null) {
            builder.appendQueryParameter("userKey", userKey);
        }
        return builder.build().toString();
    }

    private JSONObject load() {
        String data = saveDataUtil.load();
        try {
            return (data == null) ? new JSONObject() : new JSONObject(data);
        } catch (JSONException e) {
            throw new IllegalStateException("Broken save data", e);
        }
    }
}

// Replacement for the RankPlat SDK's background service: registers the user when the app key has
// no user key yet, saves the new key, then sends the score. The ranking server is a plain
// stand-in inside it: registration makes a new key, and a sent score is logged.
package com.rank_plat.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.rank_plat.util.RankPlatDataBaseManager;

import java.util.UUID;

public abstract class RankPlatBaseService extends Service {
    private static final String TAG = "RankPlatService";

    public abstract RankPlatDataBaseManager getRankPlatDataManager();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String appKey = intent.getStringExtra("appKey");
        String userName = intent.getStringExtra("userName");
        RankPlatDataBaseManager manager = getRankPlatDataManager();
        String userKey = manager.getUserKey(appKey);
        if (userKey == null) {
            userKey = UUID.randomUUID().toString();
            Log.v(TAG, "registered " + userName + " for " + appKey + " as " + userKey);
            manager.setUserKey(appKey, userKey);
        }
        Log.v(TAG, "score " + intent.getLongExtra("score", 0) + " of " + userName + " (" + userKey + ") for " + appKey
                + " mode:" + (intent.hasExtra("mode") ? intent.getLongExtra("mode", 0) : "none")
                + " charaKey:" + (intent.hasExtra("charaKey") ? intent.getLongExtra("charaKey", 0) : "none")
                + " comment:" + intent.getStringExtra("comment"));
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}

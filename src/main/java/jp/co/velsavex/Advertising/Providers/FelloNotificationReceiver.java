/*
 * Turns a FelloHelper alarm broadcast into a posted notification, taking its text from the MESSAGE
 * extra and its tag from the intent's data.
 */
package jp.co.velsavex.Advertising.Providers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.co.velsavex.Simple44.R;
import jp.co.velsavex.Simple44.Simple44;

/**
 * Posts the notification of a FelloHelper alarm: titled with the app's name, with the alarm's
 * message, opening the game when tapped. A job's new notification replaces its last one.
 */
public class FelloNotificationReceiver extends BroadcastReceiver {
    /**
     * FelloHelper stores the notification text under this key.
     */
    static final String MESSAGE = "message";
    private static final String CHANNEL = "fello";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String appName = context.getString(R.string.app_name);
        // Creating the channel on every broadcast is harmless: Android keeps an existing channel
        // with the same id, so later alarms reuse it.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, appName, NotificationManager.IMPORTANCE_DEFAULT));
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        PendingIntent game = PendingIntent.getActivity(context, 0, new Intent(context, Simple44.class), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(appName)
                .setContentText(intent.getStringExtra(MESSAGE))
                .setContentIntent(game)
                .setAutoCancel(true)
                .build();
        // For data fello:daily the scheme-specific part is daily, so notify uses tag daily with id
        // 0.
        manager.notify(intent.getData().getSchemeSpecificPart(), 0, notification);
    }
}

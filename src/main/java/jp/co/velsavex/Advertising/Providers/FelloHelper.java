package jp.co.velsavex.Advertising.Providers;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Local notifications: one alarm a job name, whose broadcast FelloNotificationReceiver turns into
 * a notification. Showing again under one name replaces that alarm.
 */
public class FelloHelper {
    private static final String TAG = "FelloHelper";
    private static Context context = null;

    public static void doOnCreate(Activity activity) {
        // The application context outlives the activity, so alarms can still be set and cancelled
        // after the activity is gone. It is null until this runs.
        context = activity.getApplicationContext();
    }

    /**
     * @param msg the notification's text
     * @param interval seconds from now
     * @param jobName the alarm's name
     */
    public static void showFelloLocalNotification(String msg, int interval, String jobName) {
        Log.v(TAG, "showFelloLocalNotification(" + msg + ", " + interval + ", " + jobName + ")");
        Intent intent = new Intent(context, FelloNotificationReceiver.class);
        intent.putExtra(FelloNotificationReceiver.MESSAGE, msg);
        // The long multiplication keeps large intervals from overflowing int; 60 seconds gives now
        // + 60000 ms. RTC_WAKEUP fires even while the device sleeps.
        getAlarmManager().set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval * 1000L, getAlarm(jobName, intent));
    }

    public static void cancelFelloLocalNotification(String jobName) {
        Log.v(TAG, "cancelFelloLocalNotification(" + jobName + ")");
        // Extras do not count when pending intents are matched, so an intent without the message
        // still finds the alarm shown under jobName.
        getAlarmManager().cancel(getAlarm(jobName, new Intent(context, FelloNotificationReceiver.class)));
    }

    private static AlarmManager getAlarmManager() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * The job name goes into the intent's data, so each name has its own alarm.
     */
    private static PendingIntent getAlarm(String jobName, Intent intent) {
        // The data "fello:jobName" makes intents unequal per name despite the shared request code
        // 0. The same name matches, so FLAG_UPDATE_CURRENT swaps in the new message and set
        // replaces the old alarm.
        intent.setData(Uri.fromParts("fello", jobName, null));
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}

/*
 * Checks FelloHelper's alarms through Robolectric's alarm manager. A fired alarm makes the
 * receiver post a notification with its message and link, and alarms are keyed by job name.
 */
package jp.co.velsavex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.List;

import jp.co.velsavex.Simple44.Simple44;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

public class FelloHelperTest extends GameTestBase {

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void localNotificationShowsItsMessageAfterItsTime() throws Exception {
        launch();
        // Read before scheduling; the 1000 ms tolerance covers the time between this and the
        // helper's own clock read.
        long now = System.currentTimeMillis();
        Simple44.showFelloLocalNotification("Come back!", 60, "daily");
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().get(0);
        assertEquals(now + 60000, alarm.getTriggerAtMs(), 1000);
        // Sending the pending intent delivers the broadcast, and idle runs the receiver's
        // onReceive.
        alarm.operation.send();
        idle();
        List<Notification> notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        // Simple44 is the app_name string the receiver uses as title.
        assertEquals("Simple44", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back!", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Simple44.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void eachJobNameKeepsOneAlarmUntilCancelled() {
        launch();
        long now = System.currentTimeMillis();
        Simple44.showFelloLocalNotification("a", 60, "daily");
        // Same job name, so this replaces the 60 s alarm instead of adding one; weekly adds the
        // second.
        Simple44.showFelloLocalNotification("b", 120, "daily");
        Simple44.showFelloLocalNotification("c", 30, "weekly");
        assertEquals(2, alarms().size());
        Simple44.cancelFelloLocalNotification("daily");
        assertEquals(1, alarms().size());
        // Only weekly's alarm remains, due 30 s after now.
        assertEquals(now + 30000, alarms().get(0).getTriggerAtMs(), 1000);
    }
}

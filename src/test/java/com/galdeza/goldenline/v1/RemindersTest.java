/*
 * Stores two live reminders, one and two minutes ahead, schedules the alarm and fires the
 * scheduled broadcast by hand. It then checks the receiver's work: the earlier reminder is gone,
 * its preference flag is cleared, an inbox message is written, one status-bar notification is
 * posted, and the later reminder is scheduled.
 */
package com.galdeza.goldenline.v1;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.galdeza.goldenline.dao.GreenDaoHelper;
import com.galdeza.goldenline.dao.LiveAlert;
import com.galdeza.goldenline.dao.LiveAlertDao;
import com.galdeza.goldenline.dao.NotificationMessage;
import com.galdeza.goldenline.util.AlarmReceiver;
import com.galdeza.goldenline.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** C4: a live reminder rings at its time, lands in the inbox, and the next one is set. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    @Test
    public void theEarliestReminderRingsAndTheNextIsScheduled() {
        Application app = RuntimeEnvironment.getApplication();
        LiveAlertDao alerts = GreenDaoHelper.getInstance(app).getLiveAlertDao();
        Date first = new Date(System.currentTimeMillis() + 60000);
        Date second = new Date(System.currentTimeMillis() + 120000);
        // The later reminder is inserted first, so the scheduler has to choose by time and not by
        // insertion order.
        alerts.insert(new LiveAlert(null, "d2", "m2", "日出", "第二场", "0802", second));
        alerts.insert(new LiveAlert(null, "d1", "m1", "雷雨", "第一场", "0801", first));
        // The key combines the reminder's doc id d1, its item 第一场 and its code 0801; after firing,
        // the receiver must leave it false.
        new PreferenceStore(app).put("live_customize_d1_item_第一场0801", true);

        AlarmReceiver.scheduleNextAlarm(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The next alarm belongs to the reminder 60 s out, even though that reminder was inserted
        // second.
        assertEquals(first.getTime(), alarm.triggerAtTime);

        // The alarm's pending intent is unwrapped and given straight to a new receiver, in place
        // of the system firing it at its time.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new AlarmReceiver().onReceive(app, fired);

        // One of the two stored reminders is removed by firing.
        assertEquals(1, alerts.count());
        assertFalse(new PreferenceStore(app).getBoolean("live_customize_d1_item_第一场0801"));
        List<NotificationMessage> inbox = GreenDaoHelper.getInstance(app).getNotificationMessageDao().loadAll();
        // The inbox message takes its title from the reminder that fired.
        assertEquals("雷雨", inbox.get(0).getTitle());
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        // After firing, the receiver has scheduled the remaining reminder, the one 120 s out.
        assertEquals(second.getTime(), alarms.getNextScheduledAlarm().triggerAtTime);
    }
}

/*
 * Schedules and fires reminders for stored live-programme alerts. scheduleNextAlarm sets one
 * RTC_WAKEUP alarm for the earliest alert time. When that alarm fires, onReceive deletes every
 * alert with exactly that time, resets each alert's subscription flag, and notifies. It then
 * schedules the next earliest alert, so alarms chain one after another through the table.
 */
package com.galdeza.goldenline.util;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.dao.GreenDaoHelper;
import com.galdeza.goldenline.dao.LiveAlert;
import com.galdeza.goldenline.dao.LiveAlertDao;
import com.galdeza.goldenline.dao.NotificationMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * 直播节目订阅,注册到Alarm管理器
 */
public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Looked up lazily on the first broadcast handled by this receiver instance.
     */
    private NotificationManager notificationManager;

    /**
     * Schedule an alarm for the earliest stored live alert
     *
     * @param context
     */
    public static void scheduleNextAlarm(Context context) {
        // Sorts ascending by alert time and takes one row, so only the earliest alert is
        // considered.
        final LiveAlertDao dao = GreenDaoHelper.getInstance(context).getLiveAlertDao();
        LiveAlert item = null;
        List<LiveAlert> alerts = dao.queryBuilder()
                .orderAsc(LiveAlertDao.Properties.Alert_time)
                .limit(1)
                .list();
        if (alerts != null && alerts.size() > 0) {
            item = alerts.get(0);
        }
        // With no alerts, or a null time, nothing is cancelled or set.
        if (item != null && item.getAlert_time() != null) {
            Date alarmTime = item.getAlert_time();

            Intent intent = new Intent(context, AlarmReceiver.class);
            // onReceive uses this exact Date to find which alerts fired.
            intent.putExtra("date", alarmTime);
            // Same target class and request code 0 give the same PendingIntent each time;
            // FLAG_UPDATE_CURRENT swaps in the new date, so only one alarm is ever pending.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Cancels the previously pending alarm before setting the new time.
            alarmManager.cancel(pendingIntent);

            // RTC_WAKEUP fires at wall-clock time and wakes the device if it is asleep.
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime.getTime(), pendingIntent);
        }
    }

    /**
     * Expects time as "HH?mm": characters 0-1 are the hour and 3-4 the minute. The day is always
     * today in the default locale, so "20:30" yields today at 20:30 local time.
     */
    public static Date parseAlertTime(String time) {
        String localDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        int year = Integer.valueOf(localDate.substring(0, 4));
        int month = Integer.valueOf(localDate.substring(4, 6));
        int date = Integer.valueOf(localDate.substring(6, 8));
        int hour = Integer.valueOf(time.substring(0, 2));
        int min = Integer.valueOf(time.substring(3, 5));
        // GregorianCalendar months start at 0, hence month - 1.
        GregorianCalendar calendar = new GregorianCalendar(year, month - 1, date, hour, min);

        return calendar.getTime();
    }

    /**
     * Show an alarm notification
     *
     * @param context Context of the notification
     * @param intent  Intent containing the alert date
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // The exact alarm time put in the intent by scheduleNextAlarm.
        Date date = (Date) intent.getExtras().get("date");
        final LiveAlertDao dao = GreenDaoHelper.getInstance(context).getLiveAlertDao();
        // All alerts sharing the fired time are collected, since several programmes can start at
        // once.
        List<LiveAlert> noticedAlerts = dao.queryBuilder()
                .orderAsc(LiveAlertDao.Properties.Alert_time)
                .where(LiveAlertDao.Properties.Alert_time.eq(date))
                .list();
        for (LiveAlert alert : noticedAlerts) {
            dao.delete(alert);
            // The key joins docId and name with "_item_", then appends the date with no separator
            // between name and date.
            String key = "live_customize_" + alert.getDocId() + "_item_" + alert.getName() + alert.getDate();
            new PreferenceStore(context).put(key, false);
        }
        // Nothing is shown when no row matched, for example if the alert was removed before the
        // alarm fired.
        if (!noticedAlerts.isEmpty()) {
            notifyAlerts(context, noticedAlerts);
        }
        // Reschedule to next item
        AlarmReceiver.scheduleNextAlarm(context);
    }

    private void notifyAlerts(Context context, List<LiveAlert> alerts) {
        // Only the first matching alert is turned into a notification, even when several fired
        // together.
        LiveAlert alert = alerts.get(0);
        String docId = alert.getDocId();
        String mediaId = alert.getMediaId();
        String text = alert.getTitle();
        String content = alert.getTitle() + context.getString(R.string.alarm_title_string) + alert.getDate() + " : " + alert.getName();
        // Builds a message of type "live" carrying the alert's ids, title and composed text for
        // NotificationUtils.
        NotificationMessage message = new NotificationMessage(null, docId, mediaId, text, content, "live", "", "", null, false);
        NotificationUtils.showNotification(context, message);
    }

}

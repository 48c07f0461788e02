/*
 * Stores the message as unread with the current time, counts all unread messages, then posts a
 * status-bar notification whose tap starts MsgService with the message and that count. The row id
 * returned by the insert serves as both the PendingIntent request code and the notification id, so
 * each stored message gets its own notification and its own pending intent.
 */
package com.galdeza.goldenline.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.dao.GreenDaoHelper;
import com.galdeza.goldenline.dao.NotificationMessage;
import com.galdeza.goldenline.dao.NotificationMessageDao;
import com.galdeza.goldenline.service.MsgService;

import java.util.Date;

/**
 * Puts a pushed message or reminder in the inbox and in the status bar; tapping it hands the
 * message and the number of unread ones to MsgService.
 */
public class NotificationUtils {
    private static final String CHANNEL = "v1_messages";

    public static void showNotification(Context context, NotificationMessage message) {
        message.setCreateDate(new Date());
        message.setIsVisited(false);
        NotificationMessageDao dao = GreenDaoHelper.getInstance(context).getNotificationMessageDao();
        // The insert has to come first: it supplies the id, and it makes the unread count include
        // this message.
        long id = dao.insert(message);
        long unread = dao.queryBuilder().where(NotificationMessageDao.Properties.IsVisited.eq(false)).count();

        Intent intent = new Intent(context, MsgService.class);
        intent.setAction("msg_receive");
        intent.putExtra("message", message);
        // The count is a snapshot taken at posting time; messages that arrive later do not change
        // the extra carried by this notification.
        intent.putExtra("amount", (int) unread);
        PendingIntent pending = PendingIntent.getService(context, (int) id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; creating an id that already exists does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify((int) id, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(message.getTitle())
                .setContentText(message.getContent())
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build());
    }
}

package com.galdeza.goldenline.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/** Whether the user lets the app post notifications. */
public class NotificationsUtils {
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}

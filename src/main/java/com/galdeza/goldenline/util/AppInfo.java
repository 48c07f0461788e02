package com.galdeza.goldenline.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * What the installed package says about itself, and the id this device is known by.
 */
public class AppInfo {

    /**
     * The id sent with logins to identify this device.
     */
    public static String getDeviceId(Context context) {
        return DeviceInfo.getDeviceId(context);
    }

    /**
     * Package name, version and install/update times of the installed package, one per line.
     */
    public static String getText(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("包名：").append(context.getPackageName()).append("\n");
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            sb.append("版本：").append(info.versionName).append("(").append(info.versionCode).append(")\n");
            sb.append("安装时间：").append(format.format(new Date(info.firstInstallTime))).append("\n");
            sb.append("更新时间：").append(format.format(new Date(info.lastUpdateTime))).append("\n");
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.log("AppInfo getText error:" + e.getMessage());
        }
        return sb.toString();
    }
}

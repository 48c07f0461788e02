package com.galdeza.goldenline.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.galdeza.goldenline.AppBuildConfig;

/**
 * Screen width, version name and the build settings the app was built with.
 */
public class AppUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The installed package's version name, e.g. "3.3.68"; the built-in one if the package
     * cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return AppBuildConfig.VERSION_NAME;
        }
    }

    /**
     * The build settings from AppBuildConfig, one per line.
     */
    public static String getText(Context context) {
        return "渠道：" + AppBuildConfig.FLAVOR + "\n"
                + "构建类型：" + AppBuildConfig.BUILD_TYPE + "\n"
                + "构建版本：" + AppBuildConfig.VERSION_NAME + "(" + AppBuildConfig.VERSION_CODE + ")\n"
                + "调试：" + AppBuildConfig.DEBUG;
    }
}

/*
 * Reads the app's own package record once, in the constructor, and serves its version code and
 * name from that stored record. The constructor asks the PackageManager twice for the context's
 * package name, once plain and once with signatures, and logs the name between the two lookups.
 * The getters read only the first record and fall back to fixed values when that lookup failed.
 */
package cn.valrerex.sdk.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.valrerex.sdk.common.log.AppLog;

/**
 * 获取当前包信息的封装类
 * <p>
 * 使用方法： PackageHelper phelper=new PackageHelper(context);
 * <p>
 * int version_code=phelper.getVersionCode();
 * <p>
 * String version_name=phelper.getVersionName();
 *
 */
public class PackageHelper {
    private Context context;
    private PackageInfo packageInfo = null;
    private PackageInfo signedPackageInfo = null;
    private PackageManager packageManager;

    public PackageHelper(Context context) {
        this.context = context;
        packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            AppLog.log(context.getPackageName());
            signedPackageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            // The exception is only printed, so construction still succeeds. Any record not yet
            // assigned stays null.
            e.printStackTrace();
        }
    }

    public int getVersionCode() {
        // When the record is missing, this returns Integer.MAX_VALUE, so a version comparison sees
        // the largest possible code.
        int temp = Integer.MAX_VALUE;

        temp = packageInfo != null ? packageInfo.versionCode : temp;

        return temp;
    }

    public String getVersionName() {
        // When the record is missing, this returns an empty string instead of null.
        String temp = "";

        temp = packageInfo != null ? packageInfo.versionName : temp;

        return temp;
    }

}

package cn.valrerex.sdk.common.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app's settings for the SDK: meta-data entries of the application in the manifest
 * (VALREREX_CLIENT_ID, VALREREX_PRIVATE_KEY).
 */
public final class ClientConfig {

    private ClientConfig() {
    }

    /** The meta-data value named key, or null when the manifest has none. */
    public static String getConfig(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

package com.galdeza.goldenline.util;

import android.app.Activity;
import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;

/**
 * V1 sign-in and sharing through ShareSDK, by platform name; the work is ShareUtil's.
 */
public class ShareUtils {

    public static void authorize(Context context, String platformName, PlatformActionListener listener) {
        ShareUtil.authorize((Activity) context, platformName, listener);
    }

    /** Shares straight to one platform; the outcome is shown as a toast. */
    public static void share(Context context, String platformName, int type, String title, String text,
                             String imageUrl, String url) {
        ShareUtil.shareTo(platformName, type, title, text, imageUrl, url, new ShareUtil.ToastListener());
    }
}

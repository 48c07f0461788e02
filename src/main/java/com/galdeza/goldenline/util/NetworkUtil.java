package com.galdeza.goldenline.util;

import android.content.Context;

import com.galdeza.libs.util.NetUtil;

/**
 * Network state, as checked by NetUtil.
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        return NetUtil.checkNetwork(context);
    }
}

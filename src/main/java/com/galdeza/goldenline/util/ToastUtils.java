package com.galdeza.goldenline.util;

import android.content.Context;
import android.widget.Toast;

/**
 * V1 short toasts, of a string resource or a text.
 */
public class ToastUtils {

    public static void show(int resId, Context context) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String msg) {
        ToastUtil.show(context, msg);
    }

    public static void showToast(int resId, Context context) {
        show(resId, context);
    }
}

/*
 * Shows short text toasts through one shared Toast, so rapid calls replace the visible message
 * instead of queueing new toasts.
 */
package com.galdeza.goldenline.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /**
     *
     * @param msg
     */
    public static void show(CharSequence msg) {
      // Any CharSequence is passed on as plain text.
      SingleToast.showSingleToast(UIUtils.getContext(), msg == null ? null : msg.toString());
    }
    /**
     * 复用同一个Toast，短时间内多次弹出时只更新文字，不重复显示。
     *
     */
    static class SingleToast extends Toast {
        /**
         * Created on the first call with the context passed then; later calls ignore their context
         * and only change the text and show it again.
         */
        private static Toast toast;
        // 重写下面的构造方法是为了避免报错。
        private SingleToast(Context context) {
            super(context);
        }
        public static void showSingleToast(Context mContext, String mesStr) {
            if (toast == null) {
                // 如果toast为空，创建toast。
                toast = Toast
                        .makeText(mContext, "", Toast.LENGTH_SHORT);
            }
            toast.setText(mesStr);
            toast.show();
        }
    }
}

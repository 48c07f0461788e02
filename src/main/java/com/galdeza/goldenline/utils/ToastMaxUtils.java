/*
 * Shows a centered, long-duration toast built from a custom layout holding a text line and an
 * image. One shared instance is created lazily by getToastEmail. Each ToastShow call inflates a
 * fresh view and builds a fresh Toast from the application context, so earlier toasts are never
 * reused.
 */
package com.galdeza.goldenline.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdeza.goldenline.R;

public class ToastMaxUtils {
    public static ToastMaxUtils mToastEmail;
    /**
     * Holds only the most recently shown toast; each call replaces it.
     */
    private Toast toast;

    private ToastMaxUtils() {
    }

    public static ToastMaxUtils getToastEmail() {
        if (mToastEmail == null) {
            mToastEmail = new ToastMaxUtils();
        }
        return mToastEmail;
    }

    public void ToastShow(String content, int image) {
        View token = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.dialog_login_ok, null);
        TextView token_ok = (TextView) token.findViewById(R.id.tv_info);
        ImageView id_number = (ImageView) token.findViewById(R.id.iv_img);
        token_ok.setText(content);
        id_number.setImageResource(image);
        toast = new Toast(UIUtils.getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(token);
        toast.show();
    }

}

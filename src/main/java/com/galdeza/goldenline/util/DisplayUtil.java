package com.galdeza.goldenline.util;

import android.content.Context;
import android.util.Patterns;
import android.widget.Toast;

import com.galdeza.goldenline.ShockwaveApplication;
import com.galdeza.goldenline.model.ErrorMessage;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * V1 screen, input and state helpers.
 */
public class DisplayUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The android.resource URI of a drawable of the app, e.g. for a share image. */
    public static String getDrawableUri(Context context, int resId) {
        return "android.resource://" + context.getPackageName() + "/" + resId;
    }

    /** GETs a play-address service: its answer is an ErrorMessage whose message is the address. */
    public static ErrorMessage requestErrorMessage(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
            ErrorMessage message = new Gson().fromJson(reader, ErrorMessage.class);
            if (message == null) {
                throw new IOException("empty answer from " + url);
            }
            return message;
        } catch (JsonParseException e) {
            throw new IOException(e);
        } finally {
            connection.disconnect();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    public static boolean isMobileNumber(String s) {
        return StringUtil.isMobileNumber(s);
    }

    public static boolean isEmail(String s) {
        return s != null && Patterns.EMAIL_ADDRESS.matcher(s).matches();
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String msg) {
        showToast(context, msg);
    }

    /** Whether one of the app's screens is in front (ShockwaveApplication counts them). */
    public static boolean isAppForeground(Context context) {
        return ShockwaveApplication.inForeground;
    }
}

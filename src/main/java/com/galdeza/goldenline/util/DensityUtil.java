package com.galdeza.goldenline.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;

import com.galdeza.goldenline.model.LiveInfo;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;

import java.lang.ref.WeakReference;

/**
 * dp conversions and screen size, whether the main screen is still open, and opening a live show.
 */
public class DensityUtil {
    /**
     * The main screen, set by its init call. Held weakly so a destroyed screen is not kept alive.
     */
    private static WeakReference<Context> mainContext;

    /**
     * Called by MainActivity when it is created; the other screens check it on finish to decide
     * whether MainActivity must be started again.
     */
    public static void init(Context context) {
        mainContext = new WeakReference<>(context);
    }

    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Converts with the system density, so it works before any screen exists. */
    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dip2px(int dp) {
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * True while the MainActivity that called init is neither finishing nor destroyed.
     */
    public static boolean isMainActivityAlive(Activity activity) {
        Context context = mainContext == null ? null : mainContext.get();
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity main = (Activity) context;
        return !main.isFinishing() && !main.isDestroyed();
    }

    public static boolean isMainActivityRunning(Activity activity) {
        return isMainActivityAlive(activity);
    }

    public static boolean isAppRunning(Activity activity) {
        return isMainActivityAlive(activity);
    }

    /**
     * Large and extra-large screen layouts (tablets) count as large.
     */
    public static boolean isLargeScreen(Activity activity) {
        int size = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTablet(Activity activity) {
        return isLargeScreen(activity);
    }

    /**
     * Opens the show on the screen that fits its state, by LiveShowUtil's rules.
     */
    public static void openLiveShow(Context context, LiveShowBean show) {
        LiveShowUtil.startLiveShow(context, show);
    }

    public static void openLive(Context context, LiveInfo liveInfo) {
        openLiveShow(context, liveInfo);
    }

    public static void startLive(Context context, LiveShowBean show) {
        openLiveShow(context, show);
    }

    /**
     * Used for items of the on-air list (living true); the show's own state and order decide the
     * screen, as in openLiveShow.
     */
    public static void startLivePlay(FragmentActivity activity, boolean living, LiveShowBean show) {
        openLiveShow(activity, show);
    }
}

package com.galdeza.goldenline.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.galdeza.goldenline.ShockwaveApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The OkGo version's application: holds the context, a main-thread handler, the main thread and its
 * id, and the screens that are open. It is a link of the app's Application chain.
 */
public class BaseApplication extends ShockwaveApplication {

    private static Context context;
    private static Handler handler;
    private static Thread mainThread;
    private static long mainThreadId;
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        handler = new Handler();
        mainThread = Thread.currentThread();
        mainThreadId = android.os.Process.myTid();
        activities.clear();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** The application context. */
    public static Context getContext() {
        return context;
    }

    /** A handler on the main thread. */
    public static Handler getHandler() {
        return handler;
    }

    /** The main thread. */
    public static Thread getMainThread() {
        return mainThread;
    }

    /** The main thread's kernel thread id. */
    public static long getMainThreadId() {
        return mainThreadId;
    }

    /** The screens that are open, oldest first. */
    public static List<Activity> getActivityList() {
        return activities;
    }
}

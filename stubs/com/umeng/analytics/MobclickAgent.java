package com.umeng.analytics;

import android.content.Context;

/** Stand-in for UMeng analytics (its served versions lack members the app calls): events go nowhere. */
public class MobclickAgent {

    public static void onEvent(Context context, String event) {
    }

    public static void onEvent(Context context, String event, String label) {
    }
}

/*
 * Queues gift messages and shows each, in arrival order, as a sliding text row in the first
 * registered container that holds fewer than two rows. Three seconds later the row is removed and
 * showNext runs again, so a waiting message takes the freed slot. All state is static and shared
 * and is touched without locking, while removals run on the main looper, so calls belong on the
 * main thread.
 */
package com.galdeza.goldenline.view.gift;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Announces gifts in the live room: each message slides into a gift container as a row
 * "name 送出 gift xN" and leaves after a few seconds. Messages wait while every container is full.
 */
public class LPAnimationManager {

    private static final long SHOW_MILLIS = 3000;
    private static final int ROWS_PER_CONTAINER = 2;
    /**
     * Every removal is posted through this one handler, so release can cancel all pending removals
     * at once.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final List<LinearLayout> containers = new ArrayList<>();
    private static final List<AnimMessage> waiting = new ArrayList<>();
    private static Activity activity;

    public static void init(Activity host) {
        activity = host;
    }

    public static void addGiftContainer(LinearLayout container) {
        containers.add(container);
    }

    /**
     * Messages added before init stay queued until a later add made after init.
     */
    public static void addAnimalMessage(AnimMessage message) {
        waiting.add(message);
        showNext();
    }

    public static void release() {
        HANDLER.removeCallbacksAndMessages(null);
        containers.clear();
        waiting.clear();
        activity = null;
    }

    private static void showNext() {
        if (activity == null || waiting.isEmpty()) {
            return;
        }
        for (final LinearLayout container : containers) {
            if (container.getChildCount() < ROWS_PER_CONTAINER) {
                AnimMessage message = waiting.remove(0);
                final TextView row = new TextView(activity);
                row.setText(message.userName + " 送出 " + message.giftName + " x" + message.giftNum);
                row.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.slide_in_left));
                container.addView(row);
                HANDLER.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(row);
                        showNext();
                    }
                }, SHOW_MILLIS);
                // Fills further free rows. With one empty container and three queued messages, two
                // show and the third waits for the first removal.
                showNext();
                return;
            }
        }
    }
}

/*
 * Each call to onActivity cancels the pending task and schedules a new FinishListener for the
 * activity, so only a full idle delay lets it run. shutdown stops the executor, along with any
 * task still pending.
 */
package com.galdeza.goldenline.ui.zxing.decoding;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Finishes the scanner after five minutes without a scan, so that an idle camera does not stay on.
 */
public final class InactivityTimer {

    private static final int INACTIVITY_DELAY_SECONDS = 5 * 60;

    /**
     * A single thread, which is the only thread the delayed task runs on.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final Activity activity;
    private ScheduledFuture<?> inactivityFuture;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    public synchronized void onActivity() {
        if (inactivityFuture != null) {
            // true interrupts the task if it has already started.
            inactivityFuture.cancel(true);
        }
        // Example: calls at minute 0 and at minute 4 move the deadline to minute 9.
        inactivityFuture = executor.schedule(new FinishListener(activity), INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
    }

    public void shutdown() {
        executor.shutdownNow();
    }
}

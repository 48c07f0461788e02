/*
 * Scrolls message items across five horizontal lanes on a transparent surface. addMessage wraps
 * each message in a BarrageItem and places it in the lane whose trailing item ends furthest left.
 * It starts an update thread and a draw thread when none are running. The update thread moves live
 * items and drops dead ones every 30 ms, while the draw thread repaints every 24 ms; both lock on
 * this view, as do addMessage and clear, so only one of them touches the item list at a time. When
 * the list empties, the draw loop posts clearRunnable and stops both threads, and the next
 * addMessage restarts them.
 */
package com.galdeza.goldenline.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galdeza.goldenline.openfire.MessageInfo;
import com.galdeza.goldenline.util.DisplayUtil;
import com.galdeza.goldenline.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class Barrage extends SurfaceView implements
        SurfaceHolder.Callback {
    private int width = 100;
    private int height = 100;
    /**
     * Per lane, the rightmost right edge (x + itemWidth) among its items, rebuilt on each
     * addMessage; laneSpeeds holds the speed of the item that set that edge.
     */
    private int[] laneEnds = new int[5];
    /**
     * Passed to BarrageItem.init; surfaceChanged sets it to a tenth of the surface height.
     */
    int laneGap = 10;
    private double[] laneSpeeds = new double[5];
    private List<BarrageItem> items;
    private SurfaceHolder holder;
    private UpdateThread updateThread;
    private DrawThread drawThread;
    private Canvas canvas;
    private Runnable clearRunnable = new ClearRunnable(this);
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so
     * clearRunnable runs there rather than on a drawing thread.
     */
    private Handler handler;

    public Barrage(Context context) {
        this(context, null);
    }

    public Barrage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Barrage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        for (int i = 0; i < laneEnds.length; i++) {
            laneEnds[i] = width;
        }
        setZOrderMediaOverlay(true);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setZOrderOnTop(true);
        handler = new Handler();
        holder = getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.addCallback(this);
        items = new ArrayList<>();
        setVisibility(VISIBLE);
        setBackgroundColor(Color.TRANSPARENT);

    }

    @SuppressWarnings("deprecation")
    public synchronized void addMessage(MessageInfo message, Boolean ninePatch) {
        setVisibility(VISIBLE);
        BarrageItem item = new BarrageItem(message, ninePatch, DisplayUtil.dpToPx(getContext(), 20.0F));
        item.setSource("screen_shoot");
        // Every lane first resets to the view width with zero speed, so an empty lane counts as
        // ending at the right edge.
        for (int i = 0; i < laneEnds.length; i++) {
            laneEnds[i] = width;
            laneSpeeds[i] = 0;
        }
        // Example: a lane holding items at x 300 and 700, each with itemWidth 200, ends at 900 and
        // takes the speed of the item at 700.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).x + items.get(i).itemWidth > laneEnds[items.get(i).lane]) {
                laneEnds[items.get(i).lane] = items.get(i).x + items.get(i).itemWidth;
                laneSpeeds[items.get(i).lane] = items.get(i).speed;
            }
        }
        // minLane is replaced only on a strictly smaller end, so the random start wins a tie only
        // if it is itself a minimum; with every lane empty all ends equal width and the lane is
        // random. Otherwise the lowest-index minimum wins: ends [500, 300, 300] with start 0 give
        // lane 1.
        int minLane = randomInRange(0, laneEnds.length);
        for (int i = 0; i < laneEnds.length; i++) {
            if (laneEnds[i] < laneEnds[minLane]) {
                minLane = i;
            }
        }
        // The chosen lane's end plus 100 pixels, its index and its recorded speed are what init
        // receives.
        item.init(width, laneGap, getContext(), laneEnds[minLane] + 100, minLane, laneSpeeds[minLane]);
        items.add(item);
        // Threads are rebuilt on first use and after the draw loop stopped itself on an empty
        // list, since a finished Thread cannot be started again.
        if (drawThread == null) {
            drawThread = new DrawThread();
            drawThread.start();
            updateThread = new UpdateThread();
            updateThread.start();
        } else if (!drawThread.running) {
            drawThread = new DrawThread();
            drawThread.start();
            updateThread = new UpdateThread();
            updateThread.start();
        }
        // Cancels a clearRunnable the draw loop may have posted when the list last emptied, so it
        // does not run after this message arrives.
        handler.removeCallbacks(clearRunnable);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        this.width = width;
        this.height = height;
        // Five lanes, half of each lane's share: a height of 500 gives 500 / 5 / 2 = 50.
        laneGap = this.height / 5 / 2;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flags; each thread leaves its loop after its current sleep.
        if (drawThread != null && drawThread.running) {
            drawThread.running = false;
        }
        if (updateThread != null && updateThread.running) {
            updateThread.running = false;
        }
    }

    /**
     * Failures to lock or post are ignored, and the view is hidden either way.
     */
    final void clearCanvas() {
        try {
            canvas = holder.lockCanvas();
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            holder.unlockCanvasAndPost(canvas);
        } catch (Exception ignored) {

        }
        setVisibility(INVISIBLE);
    }

    private synchronized void drawFrame() {
        if (items.size() > 0) {
            try {
                canvas = holder.lockCanvas();
                // lockCanvas returns null without a valid surface; the return still passes through
                // finally, where a null canvas skips unlocking.
                if (holder == null || canvas == null) {
                    return;
                }
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                drawItems();
            } catch (Exception e) {
                Log.e("canvas exception", "failed to get canvas");
            } finally {
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
        } else {
            // An empty list ends the run: the clear goes to the handler's thread, and both loops
            // are told to stop, so this draw thread exits after the call returns.
            handler.post(clearRunnable);
            if (drawThread != null && drawThread.running) {
                drawThread.running = false;
            }
            if (updateThread != null && updateThread.running) {
                updateThread.running = false;
            }
        }
    }

    protected void drawItems() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).draw(canvas);
        }
    }

    private int randomInRange(int min, int max) {
        // Yields min through max - 1; for (0, 5), a draw of 7342 gives 7342 % 5 = 2.
        return ((int) (Math.random() * 10000)) % (max - min) + min;
    }

    /**
     * running is volatile because other threads clear it; the loop ends after the tick in
     * progress.
     */
    private class UpdateThread extends Thread {
        volatile Boolean running = true;

        @Override
        public void run() {
            while (running) {
                try {
                    // Holds the same lock as addMessage, clear and drawFrame while moving or
                    // removing items.
                    synchronized (Barrage.this) {
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).isAlive()) {
                                items.get(i).move();
                            } else {
                                // The next item shifts into index i, so i steps back to move it
                                // in this tick too.
                                items.remove(i);
                                i--;
                            }
                        }
                    }
                    sleep(30);
                } catch (Exception e) {
                    Logger.error("CutAdView Error", "" + e.getMessage(), e);
                }

            }
        }
    }

    private class DrawThread extends Thread {
        volatile Boolean running = true;

        @Override
        public void run() {
            while (running) {
                try {
                    drawFrame();
                    sleep(24);
                } catch (Exception e) {
                    Logger.error("CutAdView Error", "" + e.getMessage(), e);
                }

            }
        }
    }

    public synchronized void clear() {
        items.clear();
    }
}

/*
 * A self-reposting Runnable moves the pager one page per interval. startAutoScroll and
 * stopAutoScroll post and remove it, touch handling stops it on press and restarts it on release,
 * and the detach and attach callbacks drop it while off-window and repost it afterwards.
 */
package com.galdeza.goldenline.ui.widget.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that turns to the next page every interval once startAutoScroll is called. Turning
 * pauses while the user touches the pager. After the last page of a finite adapter it goes back to
 * the first.
 */
public class AutoScrollViewPager extends ViewPager {

    private long interval = 3000;
    private boolean autoScroll;
    /**
     * Set only when a press stopped a running auto-scroll, so a release restarts scrolling only in
     * that case and never turns it on for a pager that was stopped.
     */
    private boolean pausedByTouch;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                // With 3 pages and page 2 showing, next is 3, which is not below 3, so the pager
                // jumps back to page 0.
                setCurrentItem(next < adapter.getCount() ? next : 0, true);
            }
            // Reposts even when there is nothing to turn, so scrolling resumes by itself once the
            // adapter has more than one page.
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Time between two page turns, in milliseconds.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps repeated starts from queueing several tasks; each start also waits
        // a full interval before the first turn.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(scrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && autoScroll) {
            pausedByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pausedByTouch) {
            pausedByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // autoScroll stays set, so onAttachedToWindow can resume scrolling.
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            startAutoScroll();
        }
    }
}

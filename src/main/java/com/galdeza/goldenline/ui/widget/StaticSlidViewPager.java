/*
 * A ViewPager whose swipe handling depends on scrollEnabled: while it is false the pager neither
 * intercepts touches nor handles them, so pages move only when code sets them.
 */
package com.galdeza.goldenline.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁止滑动
 */
public class StaticSlidViewPager extends ViewPager {
    /**
     * Defaults to false, so swiping is off from construction.
     */
    private boolean scrollEnabled = false;

    public StaticSlidViewPager(Context context) {
        super(context);
    }
    public StaticSlidViewPager(Context context , AttributeSet set){
        super(context , set);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        else {
            // Returning false reports the event unhandled, so it passes back to the parent.
            return false;
        }
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        else {
            // Not intercepting leaves child views free to receive their own touches.
            return false;
        }
    }
}

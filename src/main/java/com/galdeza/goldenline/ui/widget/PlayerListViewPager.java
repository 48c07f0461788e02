/*
 * ViewPager whose swipe paging can be switched off with setNoScroll(true).
 */
package com.galdeza.goldenline.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PlayerListViewPager extends ViewPager {

    private boolean noScroll=false;
    public PlayerListViewPager(Context context) {
        super(context);
    }

    public PlayerListViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll){
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With noScroll set, the pager neither intercepts nor handles touches, so children still
        // receive them while swipes never change the page; setCurrentItem still moves between
        // pages.
        if (noScroll){
            return false;
        }else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll){
            return false;
        }else {
            return super.onInterceptTouchEvent(ev);
        }
    }
}

/*
 * ViewPager that never reacts to touch: both touch hooks return false, so swipes neither start a
 * drag nor get intercepted from child views, and pages change only through code such as
 * setCurrentItem.
 */
package com.galdeza.goldenline.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MainViewPager extends ViewPager {
    private Context context;

    public MainViewPager(Context context) {
        super(context);
        initView(context);
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
       // Returning false here means the pager never consumes a touch stream itself.
       return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}

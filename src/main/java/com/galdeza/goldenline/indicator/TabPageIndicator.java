/*
 * Tab indicator that adds a page-selected hook to the library's own tab row. setViewPager
 * registers an extra listener on the pager, which forwards onPageSelected to the listener given in
 * setOnPageChangeListener. Only page selection is forwarded, not scrolling or scroll-state
 * changes.
 */
package com.galdeza.goldenline.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPagerIndicator's row of tabs, one per page of a ViewPager, that also tells a listener which
 * page is selected.
 */
public class TabPageIndicator extends com.viewpagerindicator.TabPageIndicator {
    private ViewPager.OnPageChangeListener listener;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        super.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Read at each selection, so a listener set after setViewPager still gets the
                // calls.
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }
        });
    }
}

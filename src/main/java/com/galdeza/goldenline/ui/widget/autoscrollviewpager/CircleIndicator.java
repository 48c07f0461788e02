/*
 * Keeps the pager, the dot container, the dot count and two optional drawable ids in fields that
 * are set one by one. initDots then rebuilds the dots and, when a pager is set, registers a single
 * page listener that recolours them on each page selection. setPageDotGroup and setItemsCount must
 * be called before initDots, which reads those fields directly.
 */
package com.galdeza.goldenline.ui.widget.autoscrollviewpager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of page dots for a ViewPager, placed in a given LinearLayout. The dot of page
 * position % itemsCount is shown selected, so it also works with looping adapters. Dots use the
 * drawables set with setmDrawableResNormal/Selected, or small white circles when none are set.
 */
public class CircleIndicator {

    private final Context context;
    private ViewPager viewPager;
    private LinearLayout dotGroup;
    private int itemsCount;
    private int drawableResNormal;
    private int drawableResSelected;
    /**
     * Tracks whether pageListener is registered on the current pager, so a repeated initDots call
     * does not add it twice.
     */
    private boolean listening;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectDot(position);
        }
    };

    public CircleIndicator(Context context) {
        this.context = context;
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching from the old pager before switching stops it from moving the dots; initDots
        // must be called again to start listening on the new pager.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
            listening = false;
        }
        this.viewPager = viewPager;
    }

    public void setPageDotGroup(LinearLayout dotGroup) {
        this.dotGroup = dotGroup;
    }

    public void setItemsCount(int itemsCount) {
        this.itemsCount = itemsCount;
    }

    public void setmDrawableResNormal(int drawableResNormal) {
        this.drawableResNormal = drawableResNormal;
    }

    public void setmDrawableResSelected(int drawableResSelected) {
        this.drawableResSelected = drawableResSelected;
    }

    /**
     * Same as initDots.
     */
    public void init() {
        initDots();
    }

    /**
     * Builds one dot per item in the dot group, marks the pager's current page and follows the
     * pager's page changes from then on.
     */
    public void initDots() {
        dotGroup.removeAllViews();
        int margin = dp(4);
        for (int i = 0; i < itemsCount; i++) {
            ImageView dot = new ImageView(context);
            // Only the normal drawable decides the size: with it, a dot wraps the drawable;
            // without it, each dot is a 6 dp square.
            LinearLayout.LayoutParams params = drawableResNormal != 0
                    ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = margin;
            params.rightMargin = margin;
            dot.setLayoutParams(params);
            dotGroup.addView(dot);
        }
        if (viewPager != null) {
            selectDot(viewPager.getCurrentItem());
            if (!listening) {
                viewPager.addOnPageChangeListener(pageListener);
                listening = true;
            }
        } else {
            selectDot(0);
        }
    }

    private void selectDot(int position) {
        // Returns when there are no items, which also keeps the modulo below from dividing by 0.
        if (itemsCount <= 0) {
            return;
        }
        // With 4 items and a looping adapter at page 10, dot 10 % 4 = 2 is selected.
        int selected = position % itemsCount;
        for (int i = 0; i < dotGroup.getChildCount(); i++) {
            ImageView dot = (ImageView) dotGroup.getChildAt(i);
            boolean isSelected = i == selected;
            int res = isSelected ? drawableResSelected : drawableResNormal;
            // Each state falls back on its own: a missing selected drawable gives the white circle
            // even when a normal drawable is set.
            if (res != 0) {
                dot.setImageResource(res);
            } else {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                // The selected circle is opaque white and the others are half-transparent white; a
                // new drawable is made per dot on every refresh.
                circle.setColor(isSelected ? 0xFFFFFFFF : 0x80FFFFFF);
                dot.setImageDrawable(circle);
            }
        }
    }

    private int dp(float dp) {
        // Adding 0.5 rounds to the nearest pixel: at density 2.75, 6 dp is 16.5 + 0.5 = 17 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Wraps LinearLayoutManager with a flag that can switch off vertical scrolling; every constructor
 * starts with scrolling allowed, and setScrollEnable toggles it later.
 */
package com.galdeza.goldenline.view.refresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

public class D_LinearLayoutManager extends LinearLayoutManager {

    //RecyclerView能否滚动
    private boolean isScrollEnable;

    public D_LinearLayoutManager(Context context) {
        super(context);
        initScrollEnable();
    }

    public D_LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initScrollEnable();
    }

    public D_LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initScrollEnable();
    }

    private void initScrollEnable() {
        isScrollEnable = true;
    }

    public void setScrollEnable(boolean isScrollEnable) {
        this.isScrollEnable = isScrollEnable;
    }

    /**
     * Vertical scrolling needs both the flag and the base class to agree; with a horizontal
     * orientation the base returns false, so setting the flag true cannot enable it.
     */
    @Override
    public boolean canScrollVertically() {
        //禁止滑动
        return isScrollEnable && super.canScrollVertically();
    }
}

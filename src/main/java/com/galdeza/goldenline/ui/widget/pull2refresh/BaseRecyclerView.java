package com.galdeza.goldenline.ui.widget.pull2refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView base of the pullable lists.
 */
public class BaseRecyclerView extends RecyclerView {

    private OnScrollListener scrollHelper;

    public BaseRecyclerView(Context context) {
        super(context);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the helper that follows this list's scrolling; it replaces the one set before.
     */
    public void setScrollHelper(OnScrollListener scrollHelper) {
        if (this.scrollHelper != null) {
            removeOnScrollListener(this.scrollHelper);
        }
        this.scrollHelper = scrollHelper;
        if (scrollHelper != null) {
            addOnScrollListener(scrollHelper);
        }
    }
}

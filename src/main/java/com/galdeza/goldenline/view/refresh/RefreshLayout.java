/*
 * Wraps the support library's swipe-to-refresh container without changing its behaviour.
 */
package com.galdeza.goldenline.view.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/** Pull-to-refresh around a list. */
public class RefreshLayout extends SwipeRefreshLayout {

    /**
     * Adds no methods, so implementations go straight to setOnRefreshListener.
     */
    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

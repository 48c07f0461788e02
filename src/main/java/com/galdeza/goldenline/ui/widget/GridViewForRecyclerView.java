/*
 * GridView that measures at its full content height instead of scrolling, so it can sit inside
 * another scrolling container.
 */
package com.galdeza.goldenline.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewForRecyclerView extends GridView {
    public GridViewForRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForRecyclerView(Context context) {
        super(context);
    }

    public GridViewForRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2 (536870911) fits in a MeasureSpec's size bits and is
        // large enough that GridView measures every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

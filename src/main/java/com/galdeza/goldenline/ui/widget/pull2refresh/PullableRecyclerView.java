/*
 * Adds pull-gesture checks to a RecyclerView: canPullDown reports whether the list sits at its
 * very top, and canPullUp whether its last item's bottom lies within the view's height. Both treat
 * an empty or absent adapter as pullable. Both resolve visible positions through
 * getFirstVisibleItemPosition and getLastVisibleItemPosition, which handle linear, grid and
 * staggered layout managers, and cache the results in firstVisiblePos and lastVisiblePos for the
 * plain getters. A layout manager must be set whenever the adapter has items, since both checks
 * then call it directly.
 */
package com.galdeza.goldenline.ui.widget.pull2refresh;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

public class PullableRecyclerView extends BaseRecyclerView implements Pullable {
    /**
     * Cached by the latest pull check and -1 until one runs; canPullDown updates only
     * firstVisiblePos.
     */
    public int firstVisiblePos=-1, lastVisiblePos=-1;

    public PullableRecyclerView(Context context) {
        this(context, null);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canPullDown() {
        boolean result = false;

        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        firstVisiblePos = getFirstVisibleItemPosition();

        // A null adapter counts as empty, and an empty list can always be pulled down.
        int itemCount = getAdapter() != null ? getAdapter().getItemCount() : 0;
        if(itemCount != 0) {
            // Pull-down needs item 0 to be the first visible one with its top exactly at 0; any
            // other top blocks it. When findFirstVisibleItemPosition returns
            // RecyclerView.NO_POSITION (-1), this is false.
            if(firstVisiblePos == 0) {
                // If no view is found for position 0, the list is treated as pullable.
                if(layoutManager.findViewByPosition(firstVisiblePos) == null) {
                    result =  true;
                } else if(layoutManager.findViewByPosition(firstVisiblePos).getTop() != 0) {
                    result =  false;
                } else {
                    result =  true;
                }
            } else {
                result =  false;
            }
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public boolean canPullUp() {

        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        firstVisiblePos = getFirstVisibleItemPosition();
        lastVisiblePos = getLastVisibleItemPosition();
        boolean rel = false;
        int itemCount = getAdapter() != null ? getAdapter().getItemCount() : 0;
        if(itemCount != 0) {
            // Pull-up needs the last adapter position to be visible with its bottom no lower than
            // the measured height: with a height of 1000, bottom 1000 passes and bottom 1001
            // fails.
            if(lastVisiblePos == itemCount - 1) {
                View lastItem = layoutManager.findViewByPosition(itemCount - 1);
                if(lastItem.getBottom() > getMeasuredHeight()) {
                    rel = false;
                } else {
                    rel = true;
                }
            } else {
                rel = false;
            }
        } else {
            // An empty or missing adapter can always be pulled up.
            rel = true;
        }
        return rel;
    }
    /**
     * 取得RecyclerView滑动的第一个可见的item位置
     */
    public int getFirstVisibleItemPosition() {
        // Stays 0 when the layout manager is null or of another type.
        int firstVisibleItemPosition = 0;
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // For staggered grids only slot 0 (the first span) is read.
            int[] lastVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
            // Fills the array with one first-visible position per span.
            staggeredGridLayoutManager.findFirstVisibleItemPositions(lastVisiblePositions);
            firstVisibleItemPosition = lastVisiblePositions[0];
        }
        return firstVisibleItemPosition;
    }
    /**
     * Returns the value cached by the last pull check rather than querying again; -1 before any
     * check.
     */
    public int getFirstVisiblePosition() {
        return firstVisiblePos;
    }

    /**
     * 取得RecyclerView滑动的最后一个可见的item位置
     */
    public int getLastVisibleItemPosition() {
        // Stays 0 without a recognized layout manager.
        int lastVisibleItemPosition = 0;
        RecyclerView.LayoutManager layoutManager = getLayoutManager();

        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] lastVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
            // This fill is overwritten by the next call, which rewrites every slot with that
            // span's last visible position.
            staggeredGridLayoutManager.findFirstVisibleItemPositions(lastVisiblePositions);
            //获取最后一个可见view的位置
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastVisiblePositions);
            // Spans end at different positions, so the largest is taken: spans at [7, 9, 8] give
            // 9.
            lastVisibleItemPosition = lastVisiblePositions[0];
            for (int position : lastVisiblePositions) {
                lastVisibleItemPosition = Math.max(lastVisibleItemPosition, position);
            }
        }

        return lastVisibleItemPosition;
    }

    /**
     * Cached by canPullUp only; -1 until it runs.
     */
    public int getLastVisiblePosition() {
        return lastVisiblePos;
    }
}

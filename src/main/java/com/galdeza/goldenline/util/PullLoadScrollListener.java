package com.galdeza.goldenline.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Reports a list's scrolling to its screen: every scroll-state change, and the first visible
 * position after each scroll (so a date strip can follow the list).
 */
public class PullLoadScrollListener extends RecyclerView.OnScrollListener {

    /**
     * A screen implements the callbacks it needs; the others do nothing.
     */
    public interface OnPullListener {
        default void onScroll(int scrollState) {
        }

        default void syncDateWithPosition(int position) {
        }
    }

    private final OnPullListener listener;

    public PullLoadScrollListener(OnPullListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        listener.onScroll(newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (first != RecyclerView.NO_POSITION) {
                listener.syncDateWithPosition(first);
            }
        }
    }
}

package com.galdeza.goldenline.util;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdeza.goldenline.ui.widget.PlayerListRecyclerView;

/**
 * Keeps the floating player of a video list over the item being played. Set on the list as its
 * scroll listener (BaseRecyclerView.setScrollHelper); on every scroll it reports the item's place
 * relative to the list, so the screen can move the player there (portrait only; in landscape the
 * player fills the screen), and whether the item is still on screen.
 */
public class PlayerListScroller extends RecyclerView.OnScrollListener {

    /**
     * The screens name these callbacks differently (VideoTypePlayerListFragment uses the first name
     * of each pair, RecycleVideoPlayerActivity the second), so both are declared; the first hands on
     * to the second, and the one a screen overrides is reached. The same holds for two callbacks of
     * the list's own RecyclerTouchCallback, which the screens also take: onTouchDown2 is called
     * onResetScroll in VideoTypePlayerListFragment, and onLayoutChanged(boolean, ...) is called
     * onParentLayout in RecycleVideoPlayerActivity.
     */
    public interface ScrollHelperListener extends PlayerListRecyclerView.RecyclerTouchCallback {

        /**
         * The played item now lies at x, y in the list, width by height.
         */
        default void onMoveVideo(int width, int height, float x, float y) {
            onLayoutChanged(width, height, x, y);
        }

        default void onLayoutChanged(int width, int height, float x, float y) {
        }

        /**
         * The played item came back on screen.
         */
        default void onTouchStart() {
            onWindowShown();
        }

        default void onWindowShown() {
        }

        /**
         * The played item went off screen.
         */
        default void onTouchStop() {
            onWindowHidden();
        }

        default void onWindowHidden() {
        }

        /**
         * The list scrolled.
         */
        default void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {
            onScrolled(recyclerView, dx, dy);
        }

        default void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        /**
         * A touch went down on the list.
         */
        @Override
        default void onTouchDown2() {
            onResetScroll();
        }

        default void onResetScroll() {
        }

        /**
         * The list was laid out at l, t, r, b in its parent.
         */
        @Override
        default void onLayoutChanged(boolean changed, int l, int t, int r, int b) {
            onParentLayout(changed, l, t, r, b);
        }

        default void onParentLayout(boolean changed, int l, int t, int r, int b) {
        }
    }

    private final Context context;
    private final ScrollHelperListener listener;
    private int playPosition = -1;
    private boolean playVisible = true;

    public PlayerListScroller(Context context, ScrollHelperListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void scrollToIndex(PlayerListRecyclerView recyclerView, int index) {
        scrollToPlayPosition(recyclerView, index);
    }

    /**
     * Brings item position to the top of the list and, once laid out, puts the player over it.
     */
    public void scrollToPlayPosition(final PlayerListRecyclerView recyclerView, int position) {
        playPosition = position;
        playVisible = true;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                follow(recyclerView);
            }
        });
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        listener.onRecyclerScrolled(recyclerView, dx, dy);
        follow(recyclerView);
    }

    private void follow(RecyclerView recyclerView) {
        if (playPosition < 0 || recyclerView.getLayoutManager() == null) {
            return;
        }
        View item = recyclerView.getLayoutManager().findViewByPosition(playPosition);
        if (item == null) {
            if (playVisible) {
                playVisible = false;
                listener.onTouchStop();
            }
            return;
        }
        if (!playVisible) {
            playVisible = true;
            listener.onTouchStart();
        }
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            listener.onMoveVideo(item.getWidth(), item.getHeight(), item.getLeft(), item.getTop());
        }
    }
}

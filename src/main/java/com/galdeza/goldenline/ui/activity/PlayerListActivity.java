/*
 * Base for screens that hold a PlayerListViewPager, whose surrounding views hide during
 * full-screen playback. It is subscribed to EventBus from onCreate until onDestroy. An
 * EventPlayerListFullScreen event calls onOrientationChanged, then shows or hides the views from
 * getHideableViews and unlocks or locks paging. Subclasses return their pager from
 * getPlayerViewPager so initView can listen for page changes; each change posts an
 * EventPlayerListPageChange.
 */
package com.galdeza.goldenline.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.ui.model.EventPlayerListFullScreen;
import com.galdeza.goldenline.ui.model.EventPlayerListPageChange;
import com.galdeza.goldenline.ui.widget.PlayerListViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class PlayerListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // With the default null pager, no page listener is added and no page-change events are
        // posted.
        if (getPlayerViewPager() != null) {
            getPlayerViewPager().addOnPageChangeListener(this);
        }
    }

    @Subscribe
    public void onEventCallBack(EventPlayerListFullScreen event) {
        // The hook runs before the early return, so subclasses hear about orientation changes even
        // when they have no views to hide.
        onOrientationChanged(event.isPortrait());
        View[] views = getHideableViews();
        if (views == null || views.length < 1) {
            return;
        }
        //需要隐藏（全屏时）
        if (event.isPortrait()) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
            if (getPlayerViewPager() != null) {
                getPlayerViewPager().setNoScroll(false);
            }
        } else {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
            if (getPlayerViewPager() != null) {
                getPlayerViewPager().setNoScroll(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Pressing back while not in portrait rotates back to portrait instead of leaving; a
        // second press then exits.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 方向变化
     */
    protected void onOrientationChanged(boolean isPortrait) {
    }


    /**
     * 最终需要隐藏的View (横屏时隐藏，竖屏是排除)
     */
    protected abstract View[] getHideableViews();

    protected PlayerListViewPager getPlayerViewPager() {
        return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Posted on every page selection, carrying no position.
        EventBus.getDefault().post(new EventPlayerListPageChange());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

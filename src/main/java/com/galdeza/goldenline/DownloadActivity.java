/*
 * Shows the download pages in a ViewPager with a tab indicator and puts the action bar's edit
 * button in charge of edit mode. The editMode flag is shared across pages, but each toggle is
 * applied only to the page currently on screen. resetPageStates turns edit mode off on every page
 * and reloads the first page's list.
 */
package com.galdeza.goldenline;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galdeza.goldenline.adapter.DownloadPagerAdapter;
import com.galdeza.goldenline.fragment.DownloadedListFragment;
import com.galdeza.goldenline.fragment.DownloadPageFragment;
import com.galdeza.goldenline.indicator.TabPageIndicator;
import com.galdeza.goldenline.util.Analytics;

public class DownloadActivity extends BaseActivity {
    private ViewPager pager;
    private DownloadPagerAdapter adapter;
    /**
     * Flipped by onEditToggle; one flag is used for all pages, whichever page is shown.
     */
    boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        setActionbarView(findViewById(R.id.custom_actionbar));

        setActionbarTitle("离线缓存");

        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.download_pageindicator);
        pager = (ViewPager) findViewById(R.id.download_viewpager);

        adapter = new DownloadPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // The page listener is given this activity, so it can call back into it.
        indicator.setOnPageChangeListener(new DownloadPageListener(this));
        indicator.setViewPager(pager);

        // The edit button is always shown here, with no check for an empty list.
        editButton.setVisibility(View.VISIBLE);

        Analytics.trackPage(this,"1107","hdtv/my/cache");
    }

    /**
     * Every adapter item is cast to DownloadPageFragment, and item 0 to DownloadedListFragment,
     * whose data is reloaded after its edit mode is cleared.
     */
    final void resetPageStates() {
        for (int i = 0; i < adapter.getCount(); i++) {
            ((DownloadPageFragment) adapter.getItem(i)).setEditMode(false);
            if(i == 0){
                ((DownloadedListFragment) adapter.getItem(i)).loadData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
        super.onClick(v);
    }

    @Override
    public void onEditToggle() {
        super.onEditToggle();
        // The new state is applied only to the current page; other pages keep theirs until
        // resetPageStates runs.
        editMode = !editMode;
        editButton.setText(editMode ? "取消" : "编辑");
        editButton.setTextColor(editMode ? getResources().getColor(R.color.text_green_color) :
                getResources().getColor(R.color.text_input_color));
        ((DownloadPageFragment)adapter.getItem(pager.getCurrentItem())).setEditMode(editMode);
    }
}

package com.galdeza.goldenline;

import android.support.v4.view.ViewPager;

/**
 * Turning to another page of the offline cache leaves edit mode on every page.
 */
class DownloadPageListener extends ViewPager.SimpleOnPageChangeListener {
    private final DownloadActivity activity;

    DownloadPageListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.editMode) {
            activity.onEditToggle();
        }
        activity.resetPageStates();
    }
}

/*
 * Feeds the offline-cache pager two fixed pages: downloaded videos at position 0 and downloads in
 * progress at position 1.
 */
package com.galdeza.goldenline.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galdeza.goldenline.fragment.DownloadPageFragment;
import com.galdeza.goldenline.fragment.DownloadedListFragment;
import com.galdeza.goldenline.fragment.DownloadingListFragment;

/**
 * The offline cache's pages: the videos downloaded, then those still downloading.
 */
public class DownloadPagerAdapter extends FragmentPagerAdapter {
    /**
     * Both fragments are created once with the adapter and returned on each getItem, so this
     * array's order sets the page order.
     */
    private final DownloadPageFragment[] pages = {new DownloadedListFragment(), new DownloadingListFragment()};

    public DownloadPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0 gets the second title, which matches the two-page array.
        return position == 0 ? "已缓存" : "缓存中";
    }
}

/*
 * Serves a pager with the fragments and tab titles held in a list of FragmentHolder, one page per
 * entry in list order.
 */
package com.galdeza.goldenline.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galdeza.goldenline.ui.model.FragmentHolder;

import java.util.List;

/**
 * One page per FragmentHolder; its title is the tab's label.
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {

    private List<FragmentHolder> holders;

    public FragmentTabAdapter(FragmentManager fm, List<FragmentHolder> holders) {
        super(fm);
        this.holders = holders;
    }

    @Override
    public Fragment getItem(int position) {
        return holders.get(position).getFragment();
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager shows nothing instead of failing; getItem
        // and getPageTitle read the same list by position.
        return holders == null ? 0 : holders.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return holders.get(position).getTitle();
    }
}

/*
 * Hands a ViewPager the fragments of a given list, one per page in list order; the count is the
 * list's size, so the list must not be null.
 */
package com.galdeza.goldenline.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the member centre, one fragment each, in list order.
 */
public class VipPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public VipPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

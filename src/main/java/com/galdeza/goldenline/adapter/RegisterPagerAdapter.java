package com.galdeza.goldenline.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galdeza.goldenline.fragment.FastAccessFragment;

/**
 * The registration screen's one way in: a mobile number and the code texted to it.
 */
public class RegisterPagerAdapter extends FragmentPagerAdapter {

    public RegisterPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return new FastAccessFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "手机注册";
    }
}

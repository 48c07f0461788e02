package com.galdeza.goldenline.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galdeza.goldenline.ui.adapter.VipPagerAdapter;

import java.util.ArrayList;

/** Pages of fragments, in list order: the OkGo version's name for the main version's pager adapter. */
public class MainAdapter extends VipPagerAdapter {

    public MainAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, fragments);
    }
}

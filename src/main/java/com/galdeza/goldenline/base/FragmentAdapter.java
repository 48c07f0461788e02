package com.galdeza.goldenline.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/** Pages of fragments with their titles (the tabs of the video tab). */
public class FragmentAdapter extends MainAdapter {
    private final List<String> titles;

    public FragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

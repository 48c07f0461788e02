package com.galdeza.goldenline.ui.model;

import android.support.v4.app.Fragment;

/**
 * A tab page: its title and the fragment that shows it.
 */
public class FragmentHolder {

    private Fragment fragment;
    private String title;

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

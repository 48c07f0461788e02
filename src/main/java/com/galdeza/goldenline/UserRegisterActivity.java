/*
 * Hosts the registration screen: a ViewPager filled by RegisterPagerAdapter through the support
 * fragment manager, with a TabPageIndicator bound to it so the user can switch between the
 * adapter's pages.
 */
package com.galdeza.goldenline;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.galdeza.goldenline.adapter.RegisterPagerAdapter;
import com.galdeza.goldenline.indicator.TabPageIndicator;

public class UserRegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register);
        setActionbarView(findViewById(R.id.custom_actionbar));
        this.setActionbarTitle("");

        TabPageIndicator pageIndicator = (TabPageIndicator) findViewById(R.id.register_pageindicator);
        ViewPager viewPager = (ViewPager) findViewById(R.id.register_viewpager);
        viewPager.setAdapter(new RegisterPagerAdapter(getSupportFragmentManager()));
        pageIndicator.setViewPager(viewPager);
    }
}

/*
 * Live tab showing two pages in a tabbed pager, with a search icon in the title bar. initTabs
 * builds one fragment per entry of tabTitles: a TodayLiveFragment at index 0 and an
 * AnchorsRoomFragment for every later index. It then sets a LivePagerAdapter, created with this
 * activity, on the pager that the tab layout follows. MobclickAgent session calls are paired
 * across onResume and onPause.
 */
package com.galdeza.goldenline.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.b.o;
import android.support.v4.b.r;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.fragment.AnchorsRoomFragment;
import com.galdeza.goldenline.ui.fragment.TodayLiveFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class TabLiveActivity extends r implements View.OnClickListener {

    private static long lastBackPressTime = 0;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView searchButton;
    private TextView titleView;

    List<o> fragments;
    private o fragment;
    String[] tabTitles = {"今日直播", "明星大咖主播间"};

    private void navigateTo(Class target) {
        startActivity(new Intent(this, target));
    }

    private void initTitleBar() {
        searchButton = (ImageView) findViewById(R.id.home_search_imageView);
        searchButton.setOnClickListener(this);
        searchButton.setImageResource(R.drawable.ic_search_live);
        titleView = (TextView) findViewById(R.id.action_bar_title);
        titleView.setText("直播");
    }

    private void initTabs() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        fragments = new ArrayList<o>();
        // The loop count comes from tabTitles, so adding a title adds another AnchorsRoomFragment
        // page.
        for (int i = 0; i < tabTitles.length; i++) {
            if (i == 0)
                fragment = new TodayLiveFragment();
            else
                fragment = new AnchorsRoomFragment();
            fragments.add(fragment);
        }
        viewPager.setAdapter(new LivePagerAdapter(this, f()));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onBackPressed() {
        // Two-press exit: a second Back within 2000 ms of the previous one leaves; otherwise a
        // toast asks for another press.
        if (lastBackPressTime + 2000L > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onClick(View v) {
        // Only the search icon registers this listener, so any click opens search.
        navigateTo(SearchAcitvity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_live);
        PushAgent.getInstance(TabLiveActivity.this).onAppStart();
        // initTabs runs before initTitleBar, and both only look up views, so the layout must
        // already be set.
        initTabs();
        initTitleBar();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}

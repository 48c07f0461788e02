/*
 * Hosts the app's four main screens as tabs, each tab showing its own activity through an Intent,
 * and can open straight on the last tab when launched with a true "showMe" extra. onCreate builds
 * the tabs in a fixed order and then starts Umeng push registration, while onPause and onResume
 * report the activity's visibility to Umeng analytics.
 */
package com.galdeza.goldenline.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.util.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity {

    private TabHost tabHost;

    private TabSpec homeTab;
    private TabSpec liveTab;
    private TabSpec vipTab;
    private TabSpec userTab;

    private View homeTabView;
    private View liveTabView;
    private View vipTabView;
    private View userTabView;
    private LayoutInflater inflater;

    private PushAgent pushAgent;
    private boolean showMe;

    /**
     * Inflates the indicator layout, sets it as the tab's label and attaches an Intent for the
     * given activity as the tab's content. Tabs appear in the order this is called, so the call
     * order in onCreate fixes the tab indexes. Both inflater and tabHost must be set before the
     * first call.
     */
    private void addTab(int layoutid, TabSpec spec, View tabView, Class activity) {
        tabView = inflater.inflate(layoutid, null);
        spec.setIndicator(tabView);
        spec.setContent(new Intent(this, activity));
        tabHost.addTab(spec);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        LogUtil.log("-web url--------------" + getIntent().getScheme());

        // 首页个人中心入口
        showMe = getIntent().getBooleanExtra("showMe", false);

        inflater = LayoutInflater.from(this);
        tabHost = getTabHost();
        // 首页
        homeTab = tabHost.newTabSpec("tab1");
        addTab(R.layout.tab_home_indicator, homeTab, homeTabView, TabHomeActivity.class);

        // 直播
        liveTab = tabHost.newTabSpec("tab2");
        addTab(R.layout.tab_live_indicator, liveTab, liveTabView, TabLiveActivity.class);

        // VIP
        vipTab = tabHost.newTabSpec("tab3");
        addTab(R.layout.tab_vip_indicator, vipTab, vipTabView, TabVIPActivity.class);

        // 个人中心
        userTab = tabHost.newTabSpec("tab4");
        addTab(R.layout.tab_user_indicator, userTab, userTabView, TabUserActivity.class);

        // Index 3 is the fourth tab added, the "tab4" user tab, so this has to run after all four
        // addTab calls.
        if (showMe) {
            tabHost.setCurrentTab(3);
        }

        pushAgent = PushAgent.getInstance(MainActivity.this);
        pushAgent.enable();

        UmengRegistrar.getRegistrationId(this);
        pushAgent.enable(new PushRegisterCallback(this));
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onResume(this);
    }

}

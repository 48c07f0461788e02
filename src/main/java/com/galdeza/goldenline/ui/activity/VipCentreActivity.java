/*
 * Runs the VIP centre screen. After the layout is set, it wires click handling for the back and
 * open-VIP buttons and fills a ViewPager with two VipPageFragment pages plus an indicator. Clicks
 * go through onClick, which either closes the screen or reads the open-VIP button's current text
 * to pick one of two log messages.
 */
package com.galdeza.goldenline.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.adapter.VipPagerAdapter;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.ui.fragment.VipPageFragment;
import com.galdeza.goldenline.util.ClickUtil;
import com.galdeza.goldenline.util.LogUtil;

import java.util.ArrayList;

public class VipCentreActivity extends BaseActivity{

    @BindView(R.id.button_back)
    protected ImageButton button_back;
    @BindView(R.id.ima_vip_head)
    protected ImageView ima_vip_head;
    @BindView(R.id.tv_vip_name)
    protected TextView tv_vip_name;
    @BindView(R.id.tv_vip_state)
    protected TextView tv_vip_state;
    @BindView(R.id.tv_vip_nowprice)
    protected TextView tv_vip_nowprice;
    @BindView(R.id.tv_vip_oldprice)
    protected TextView tv_vip_oldprice;
    @BindView(R.id.vip_vp)
    protected ViewPager vip_vp;
    @BindView(R.id.linear_vp)
    protected LinearLayout linear_vp;
    @BindView(R.id.button_openvip)
    protected Button button_openvip;

    /**
     * Pages handed to VipPagerAdapter, built once in initViewPager; the list order is the swipe
     * order.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_centre);
        // Both setup calls use views from the layout, so they must stay after setContentView.
        bindListeners();
        initViewPager();
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        // The pages differ only by the argument 1 or 2; adding a page means adding it here, before
        // the adapter is built from this list.
        fragments.add(new VipPageFragment().newInstance(1));
        fragments.add(new VipPageFragment().newInstance(2));
        ClickUtil.initIndicator(linear_vp, vip_vp);
        VipPagerAdapter vipPagerAdapter = new VipPagerAdapter(getSupportFragmentManager(), fragments);
        vip_vp.setAdapter(vipPagerAdapter);
    }
    /**
     * 绑定监听
     */
    private void bindListeners() {
        button_back.setOnClickListener(this);
        button_openvip.setOnClickListener(this);
    }

    /**
     * 监听
     */
    @Override
    public void onClick(View view) {
        // The base handler runs first for every click, then this switch reacts only to the two
        // buttons bound in bindListeners; other ids fall through untouched.
        super.onClick(view);
        switch(view.getId()){
            case R.id.button_back:
                finish();
                break;
            case R.id.button_openvip:
                // The action depends on the label currently shown on the button, trimmed, not on
                // any stored state; a label matching neither fixed text does nothing.
                String open = button_openvip.getText().toString().trim();
                if(TextUtils.equals(open,"开通")){
                    LogUtil.log("开通vip");
                }else if(TextUtils.equals(open,"续费")){
                    LogUtil.log("续费vip");
                }
                break;
        }
    }
}

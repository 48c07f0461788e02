/*
 * Runs a three-page introduction pager with a row of page indicators beneath it. initViews
 * inflates the three page layouts, gives them to GuidePagerAdapter and creates one fixed-size
 * indicator image per page. onPageSelected then marks the chosen page's indicator as current and
 * every other one as normal. The indicators array is sized from the pages list, so both have the
 * same length, which onPageSelected depends on.
 */
package com.galdeza.goldenline.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.adapter.GuidePagerAdapter;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private List<View> pages;
    private GuidePagerAdapter adapter;

    private ImageView indicator;
    private ViewGroup indicatorContainer;
    private ImageView[] indicators;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(this);

        pages = new ArrayList<>();
        View view1 = inflater.inflate(R.layout.splash_item_one, null);
        View view2 = inflater.inflate(R.layout.splash_item_two, null);
        View view3 = inflater.inflate(R.layout.splash_item_three, null);
        pages.add(view1);
        pages.add(view2);
        pages.add(view3);

        adapter = new GuidePagerAdapter(pages, this);

        viewPager = (ViewPager) findViewById(R.id.vp_guide);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);

        // Sized from pages so every page position has an indicator.
        indicators = new ImageView[pages.size()];
        indicatorContainer = (ViewGroup) findViewById(R.id.ll_guide_page_indicator);

        // Both values are in pixels after conversion, so each indicator measures 42 by 25 dp on
        // any screen density.
        int widthDp = ToastUtil.dpToPx(this, 42);
        int heightDp = ToastUtil.dpToPx(this, 25);
        for (int i = 0; i < pages.size(); i++) {
            indicator = new ImageView(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(widthDp, heightDp);
            indicator.setLayoutParams(layoutParams);
            indicators[i] = indicator;
            // Only the first indicator starts as current, matching the pager's initial page 0.
            if (i == 0) {
                indicators[i].setBackgroundResource(R.drawable.splash_btn_current);
            } else {
                indicators[i].setBackgroundResource(R.drawable.splash_btn_normal);
            }
            indicatorContainer.addView(indicators[i]);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < indicators.length; i++) {
            // For position 2 of 3, indicator 2 becomes current and indicators 0 and 1 are set to
            // normal; position must be below indicators.length.
            indicators[position].setBackgroundResource(R.drawable.splash_btn_current);
            if (position != i) {
                indicators[i].setBackgroundResource(R.drawable.splash_btn_normal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

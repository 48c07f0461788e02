/*
 * Shows two order lists in a ViewPager, OrdersFragment at page 0 and OrdersGiftFragment at page 1,
 * under a two-tab header. Tapping a tab sets the pager page and restyles the header, while swiping
 * reaches onPageSelected, which applies the same styling, so the header follows the page whichever
 * way it changes. The active tab gets text color #EB6438 and a visible underline; the other gets
 * #4A4A4A and its underline set to GONE.
 */
package com.galdeza.goldenline.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.base.BaseActivity;
import com.galdeza.goldenline.base.MainAdapter;
import com.galdeza.goldenline.fragment.main_left.OrdersFragment;
import com.galdeza.goldenline.fragment.main_left.OrdersGiftFragment;

import java.util.ArrayList;

public class OrderListActivity extends BaseActivity {
    private ViewPager viewPager;
    private View leftTab,rightTab;
    private TextView leftTabText,rightTabText;
    private View leftTabLine,rightTabLine;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        leftTab= findViewById(R.id.rl_main_left);
        rightTab=findViewById(R.id.rl_main_right);
        leftTabText= (TextView) findViewById(R.id.tv_main_left);
        rightTabText= (TextView)findViewById(R.id.tv_main_right);
        leftTabLine= findViewById(R.id.line_main_left);
        rightTabLine= findViewById(R.id.line_main_right);
        viewPager= (ViewPager)findViewById(R.id.vp);
        initListeners();
    }
    private void initListeners() {
        // With only two pages, a limit of 2 keeps the page that is not showing attached instead of
        // having it destroyed and rebuilt on each switch.
        viewPager.setOffscreenPageLimit(2);
        ArrayList<Fragment> list=new ArrayList<>();
        list.add(new OrdersFragment());
        list.add(new OrdersGiftFragment());
        // List order is page order, and the tab handlers and onPageSelected depend on it: index 0
        // is the left tab, index 1 the right.
        MainAdapter adapter=new MainAdapter(getSupportFragmentManager(),list);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Only the text colors are set at start; the initial underline visibility comes from the
        // layout.
        leftTabText.setTextColor(Color.parseColor("#EB6438"));
        rightTabText.setTextColor(Color.parseColor("#4A4A4A"));
        leftTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Styling is done here as well because setCurrentItem does not fire onPageSelected
                // when the page is already current.
                viewPager.setCurrentItem(0);
                leftTabText.setTextColor(Color.parseColor("#EB6438"));
                rightTabText.setTextColor(Color.parseColor("#4A4A4A"));
                leftTabLine.setVisibility(View.VISIBLE);
                rightTabLine.setVisibility(View.GONE);
            }
        });
        rightTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                rightTabText.setTextColor(Color.parseColor("#EB6438"));
                leftTabText.setTextColor(Color.parseColor("#4A4A4A"));
                rightTabLine.setVisibility(View.VISIBLE);
                leftTabLine.setVisibility(View.GONE);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Only positions 0 and 1 exist; any other value would leave the header unchanged.
                if (position == 0) {
                    leftTabText.setTextColor(Color.parseColor("#EB6438"));
                    rightTabText.setTextColor(Color.parseColor("#4A4A4A"));
                    leftTabLine.setVisibility(View.VISIBLE);
                    rightTabLine.setVisibility(View.GONE);
                } else if (position == 1) {
                    rightTabText.setTextColor(Color.parseColor("#EB6438"));
                    leftTabText.setTextColor(Color.parseColor("#4A4A4A"));
                    rightTabLine.setVisibility(View.VISIBLE);
                    leftTabLine.setVisibility(View.GONE);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
    }

}

/*
 * Shows gift records as two tabbed pages, one per entry in titles, under a title bar whose edit
 * button toggles a delete panel. onCreate builds the two GiftFragment pages and hands them to a
 * pager adapter, which the TabLayout then follows. onCreateOptionsMenu sets the title and
 * registers this activity for the back and edit clicks handled in onClick.
 */
package com.galdeza.goldenline.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.ui.fragment.GiftFragment;

import java.util.ArrayList;
import java.util.List;

public class GiftRecord extends BaseActivity implements  View.OnClickListener,SelectionListener {
    /**
     * Ends up holding the last page built in initViewPager, which is the second fragment.
     */
    private Fragment currentFragment;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.tabLayout)
    TabLayout mTablayout;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.menu_edit)
    TextView menu_edit;
    @Bind(R.id.linear_delete_layout)
    LinearLayout linear_delete_layout;
    @Bind(R.id.select_all)
    Button select_all;
    @Bind(R.id.delete)
    Button delete;
    /**
     * Flipped by each edit tap; it drives both the edit button text and the delete panel's
     * visibility.
     */
    private boolean editMode;

    String[] titles = new String[]{"收礼记录", "送礼记录"};
    List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_record);
        initViewPager();
    }


    private void initViewPager() {
        fragments = new ArrayList<>();
        // Index 0 gets the argument "0" and index 1 gets "1", so with the two titles the list ends
        // as GiftFragment("0") followed by GiftFragment("1").
        for (int i = 0; i < titles.length; i++) {
            if(i==0){
                currentFragment = new GiftFragment("0");
            }else{
                currentFragment = new GiftFragment("1");
            }
            fragments.add(currentFragment);
        }

        // Built after fragments is filled; setupWithViewPager then takes the tab labels from this
        // adapter's page titles.
        mViewpager.setAdapter(new GiftPagerAdapter(this, getSupportFragmentManager()));
        mTablayout.setupWithViewPager(mViewpager);
    }


    @Override
    public void onTabSelected(int tabIndex) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_edit:
                editMode = !editMode;
                menu_edit.setText(editMode ? "取消" : "编辑");
                // The null check covers the case where unbind has already cleared the field.
                if (linear_delete_layout != null) {
                    linear_delete_layout.setVisibility(editMode ? View.VISIBLE : View.GONE);
                    linear_delete_layout.setAnimation(editMode ? AnimationUtils.loadAnimation(GiftRecord.this, R.anim.slide_in_up) : AnimationUtils.loadAnimation(GiftRecord.this, R.anim.slide_out_up));
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onEditModeChanged(boolean isEditMode) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mTitle.setText("礼物记录");
        // The edit button starts hidden, so the edit branch in onClick only runs once something
        // makes it visible.
        menu_edit.setVisibility(View.GONE);
        mBack.setOnClickListener(this);
        menu_edit.setOnClickListener(this);
        return super.onCreateOptionsMenu(menu);
    }
}

/*
 * Runs a three-tab home screen. Tab 0 is a home image, and tabs 1 (find) and 2 (mine) are inflated
 * items. Each tab is backed by one fragment, held in the fragments SparseArray under the same key.
 * onCreate builds the fragments, then the tab views, then the Tabbean styling, and then selects
 * tab 0. A click goes through selectTab, which restyles the old and new tabs and swaps the visible
 * fragment. currentTab is the shared index into tabIcons, tabTitles, tabBeans and fragments, so
 * all four must keep the same numbering. A back press first leaves landscape; otherwise it needs a
 * second press within two seconds to exit.
 */
package com.galdeza.goldenline.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.Tabbean;
import com.galdeza.goldenline.ui.fragment.FindFragment;
import com.galdeza.goldenline.ui.fragment.HomeFragment;
import com.galdeza.goldenline.ui.fragment.MineFragment;
import com.galdeza.goldenline.util.DensityUtil;
import com.galdeza.goldenline.util.DialogHelper;
import com.galdeza.goldenline.util.PrefUtil;
import com.galdeza.goldenline.util.PushIntentFactory;
import com.galdeza.goldenline.util.ResourceUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ToastUtil;

public class MainActivity extends PlayerListActivity implements DialogHelper.DialogListener {
    //Home Layout
    @BindView(R.id.homeLayout)
    protected View homeLayout;
    @BindView(R.id.main_tab_content)
    protected FrameLayout tabcontent;
    @BindView(R.id.main_layout_tab_finder)
    protected FrameLayout layout_tab0;
    @BindView(R.id.main_img_home)
    protected ImageView img_home;
    @BindView(R.id.main_layout_tab_mine)
    protected FrameLayout layout_tab2;
    @BindView(R.id.main_layout_tab_parent)
    protected View mainTabParentLayout;
    @BindView(R.id.null_view)
    protected View nullView;

    /**
     * Tab whose fragment is visible. It starts at 0 because the home fragment that initFragments
     * adds is the one first shown.
     */
    private int currentTab = 0;
    private FindFragment findFragment;
    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    /**
     * These tags are used when the fragments are added and to look them up again after recreation.
     * They are constant variables, so they can serve as case labels in initFragments.
     */
    private final String findFragmentTag = "FindFragment";
    private final String homeFragmentTag = "HomeFragment";
    private final String mineFragmentTag = "MineFragment";

    /**
     * Set from the saved state in onCreate. Null or empty takes the default path in initFragments,
     * which adds the home fragment.
     */
    private String showFragmentTag = "";
    /**
     * Both arrays are indexed by tab number. tabTitles[0] stays null because the home tab has only
     * an image.
     */
    private ImageView[] tabIcons;
    private TextView[] tabTitles;
    private ImageView finderIcon;
    private TextView finderTitle;
    private ImageView mineIcon;
    private TextView mineTitle;
    /**
     * Keys 0, 1 and 2 map to the home, find and mine fragments, matching tabBeans and the cases in
     * switchFragment.
     */
    SparseArray<Fragment> fragments;
    private SparseArray<Tabbean> tabBeans;
    /**
     * Supplied through setDialog and dismissed in onDestroy if still showing.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Writes false to the stored "isExit" flag on every creation; onDestroy writes the same
        // value.
        PrefUtil.put(this, "isExit", false);
        setContentView(R.layout.activity_main);
        // Runs before any fragment setup, so a push extra can start another activity while this
        // one finishes creating.
        handlePushIntent();
        // Only on recreation: fragments the manager already holds are picked up by tag, so
        // initFragments reuses them instead of creating duplicates.
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            findFragment = (FindFragment) fragmentManager.findFragmentByTag(findFragmentTag);
            homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(homeFragmentTag);
            mineFragment = (MineFragment) fragmentManager.findFragmentByTag(mineFragmentTag);
            showFragmentTag = savedInstanceState.getString("showFragment");
        }
        // Order matters: refreshTabIcons needs the views assigned in initTabViews and the beans
        // built in initTabBeans, and selectTab needs all three.
        initFragments();
        initTabViews();
        initTabBeans();
        refreshTabIcons();
        // Because currentTab is already 0, this call only reaches onTabSelected. It skips the
        // restyle and the fragment switch, so the home fragment added in initFragments stays
        // shown.
        selectTab(currentTab);//缺省选中第一项
        initApiService();
        DialogHelper.init(this, this);
        DensityUtil.init((Context) this);
    }

    /**
     * Static, so it keeps its value across recreation of the activity.
     */
    private static long lastBackPressTime;
    @Override
    public void onBackPressed() {
        // In landscape a back press only turns the screen to portrait and leaves lastBackPressTime
        // untouched.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // Example: presses at 10000 ms and 11500 ms give 12000 > 11500, so the second press
            // exits. A second press at 12500 ms only shows the toast again.
            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                super.onBackPressed();
            } else {
                ToastUtil.show("再次点击退出");
            }
            // Updated on every portrait press, so the two-second window always counts from the
            // latest press.
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    /**
     * Reads the "type" and "jsonStr" strings from a "push" bundle extra and starts whatever intent
     * PushIntentFactory builds from them. A missing intent, a missing bundle or a null result does
     * nothing.
     */
    private void handlePushIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle pushBundle = intent.getBundleExtra("push");
            if (pushBundle != null) {
                Intent pushIntent = PushIntentFactory.createIntent(this, pushBundle.getString("type"), pushBundle.getString("jsonStr"));
                if (pushIntent != null) {
                    startActivity(pushIntent);
                }
            }
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected View[] getHideableViews() {
        return new View[]{mainTabParentLayout, homeLayout};
    }

    /**
     * Registers the three fragments under keys 0 to 2 and creates any fragment that was not found
     * by tag. It then either adds the default fragment or restores the visible one.
     */
    private void initFragments() {
        fragments = new SparseArray<>();
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        fragments.put(0, homeFragment);
        if (findFragment == null) {
            findFragment = new FindFragment();
        }
        fragments.put(1, findFragment);
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
        fragments.put(2, mineFragment);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // With no saved tag, home is added under its tag only if it is not already added, so a
        // restored home fragment is not attached twice.
        if (showFragmentTag == null || "".equals(showFragmentTag)) {
            //默认使用HomeFragment
            if (!homeFragment.isAdded()) {
                fragmentTransaction.add(R.id.main_tab_content, homeFragment, homeFragmentTag).commit();
            }
        } else { //恢复前台Fragment
            //先把所有Fragment隐藏
            for (int i = 0; i < this.fragments.size(); i++) {
                int key = fragments.keyAt(i);
                fragmentTransaction.hide(this.fragments.get(key));
            }
            int tabNum = 0;
            switch (showFragmentTag) {
                case findFragmentTag:
                    tabNum = 0;
                    break;
                case homeFragmentTag:
                    tabNum = 1;
                    break;
                case mineFragmentTag:
                    tabNum = 2;
                    break;
                default:
                    // An unrecognised tag gives -1. In that case neither switch case runs, and the
                    // transaction is never committed.
                    tabNum = -1;
                    break;
            }
            switch (tabNum) {
                case 0:
                    fragmentTransaction.show(findFragment).commit();
                    break;
                case 1:
                    fragmentTransaction.show(homeFragment).commit();
                    break;
                case 2:
                    fragmentTransaction.show(mineFragment).commit();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Inflates the shared tab item layout once for the find tab and once for the mine tab, keeping
     * each copy's icon and title. This activity becomes the click listener for both frames and for
     * the home image.
     */
    private void initTabViews() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View finderTab = inflater.inflate(R.layout.layout_tab_item, null, false);
        finderIcon = (ImageView) finderTab.findViewById(R.id.icon);
        finderTitle = (TextView) finderTab.findViewById(R.id.title);
        layout_tab0.addView(finderTab);
        View mineTab = inflater.inflate(R.layout.layout_tab_item, null, false);
        mineIcon = (ImageView) mineTab.findViewById(R.id.icon);
        mineTitle = (TextView) mineTab.findViewById(R.id.title);
        layout_tab2.addView(mineTab);
        layout_tab0.setOnClickListener(this);
        layout_tab2.setOnClickListener(this);
        img_home.setOnClickListener(this);

        // Tab 0 is the home image, 1 is find and 2 is mine, the same numbering used by tabBeans
        // and fragments.
        tabIcons = new ImageView[3];
        tabIcons[1] = finderIcon;
        tabIcons[0] = img_home;
        tabIcons[2] = mineIcon;
        tabTitles = new TextView[3];
        tabTitles[1] = finderTitle;
        tabTitles[2] = mineTitle;
    }

    @Override
    protected void onOrientationChanged(boolean isFullscreen) {
        super.onOrientationChanged(isFullscreen);
        // nullView is visible only while fullscreen.
        nullView.setVisibility(isFullscreen ? View.VISIBLE : View.GONE);
    }

    /**
     * 选择tab
     *
     * @param index
     */
    private void selectTab(int index) {
        // onTabSelected runs on every call, even for an out-of-range index or the tab already
        // shown. Example: going from 1 to 2 unselects tab 1, selects tab 2, then calls
        // switchFragment(2).
        onTabSelected(index);
        if (index >= 0 && index <= 2 && currentTab != index) {
            // 原tab取消选中状态
            if (currentTab != 0) {
                updateTab(tabBeans.get(currentTab), tabIcons[currentTab], tabTitles[currentTab], false);
            }
            // 新tab设置为选中状态
            if (index != 0) {
                updateTab(tabBeans.get(index), tabIcons[index], tabTitles[index], true);
            }
            // 切换内容区域
            switchFragment(index);
        }
    }

    /**
     * Hides the current fragment and shows the target one in a single transaction. The target is
     * added under its tag the first time it is shown.
     */
    private void switchFragment(int mIndex) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction(); // 开启一个Fragment事务
        // hide and show change only visibility, so onPause and onResume are called directly on
        // already-added fragments to signal the switch.
        fragments.get(currentTab).onPause();
        fragmentTransaction.hide(fragments.get(currentTab));
        Fragment currentFragment = null;
        String curFragTag = "";
        switch (mIndex) {
            case 0:
                if (homeFragment.isAdded()) {
                    currentFragment = homeFragment;
                    currentFragment.onResume();
                } else {
                    currentFragment = homeFragment;
                    curFragTag = homeFragmentTag;
                    fragmentTransaction.add(R.id.main_tab_content, currentFragment, curFragTag);
                }
                break;
            case 1:
                if (findFragment.isAdded()) {
                    currentFragment = findFragment;
                    currentFragment.onResume();
                } else {
                    currentFragment = findFragment;
                    curFragTag = findFragmentTag;
                    fragmentTransaction.add(R.id.main_tab_content, currentFragment, curFragTag);
                }
                break;
            case 2:
                if (mineFragment.isAdded()) {
                    currentFragment = mineFragment;
                    currentFragment.onResume();
                } else {
                    currentFragment = mineFragment;
                    curFragTag = mineFragmentTag;
                    fragmentTransaction.add(R.id.main_tab_content, currentFragment, curFragTag);
                }
                break;
            // An index outside 0 to 2 falls back to the home fragment.
            default:
                if (homeFragment.isAdded()) {
                    currentFragment = homeFragment;
                    currentFragment.onResume();
                } else {
                    currentFragment = homeFragment;
                    curFragTag = homeFragmentTag;
                    fragmentTransaction.add(R.id.main_tab_content, currentFragment, curFragTag);
                }
                break;
        }
        fragmentTransaction.show(currentFragment);
        // 提交一个事务
        fragmentTransaction.commit();
        // currentTab changes only after the old fragment has been hidden using the old value.
        currentTab = mIndex;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Maps each clicked view to its tab number after the superclass has handled the click.
        // Other ids are ignored.
        switch (v.getId()) {
            case R.id.main_layout_tab_finder:
                selectTab(1);
                break;
            case R.id.main_layout_tab_mine:
                selectTab(2);
                break;
            case R.id.main_img_home:
                selectTab(0);
                break;
            default:
                break;
        }
    }

    private void initApiService(){
        ApiService msUserCenterService = ServiceFactory.createService("http://portal.example", ApiService.class);
    }

    /**
     * Rebuilds tabBeans from scratch, creating or clearing it, so repeated calls leave no stale
     * entries. Keys and tabSort values both follow the tab numbering.
     */
    private void initTabBeans() {
        if (tabBeans == null) {
            tabBeans = new SparseArray<>();
        }
        if (tabBeans.size() > 0) {
            tabBeans.clear();
        }
        Tabbean finderbean = new Tabbean();
        finderbean.setTabFontColorDefRes(getResources().getColor(R.color.color_tab_text_nor_999));
        finderbean.setTabFontColorSelRes(getResources().getColor(R.color.color_tab_text_sel_ff6633));
        finderbean.setTabName(ResourceUtil.getString(this, R.string.tab_find));
        finderbean.setId(-1);
        finderbean.setTabImgRes(R.mipmap.tab_bar_finder_icon);
        finderbean.setTabImgSelRes(R.mipmap.tab_bar_finder_select_icon);
        finderbean.setTabSort(1);
        finderbean.setTabType(1);
        tabBeans.put(1, finderbean);

        // The home bean gets only its image, id, sort and type. It has no name, colours or
        // selected image.
        Tabbean hissubean = new Tabbean();
        hissubean.setId(-1);
        hissubean.setTabImgRes(R.mipmap.tab_bar_theatre_icon);
        hissubean.setTabSort(0);
        hissubean.setTabType(1);
        tabBeans.put(0, hissubean);

        Tabbean minebean = new Tabbean();
        minebean.setTabFontColorDefRes(getResources().getColor(R.color.color_tab_text_nor_999));
        minebean.setTabFontColorSelRes(getResources().getColor(R.color.color_tab_text_sel_ff6633));
        minebean.setTabName(ResourceUtil.getString(this, R.string.tab_mine));
        minebean.setId(-1);
        minebean.setTabImgRes(R.mipmap.tab_bar_my_icon);
        minebean.setTabImgSelRes(R.mipmap.tab_bar_my_selected_icon);
        minebean.setTabSort(2);
        minebean.setTabType(1);
        tabBeans.put(2, minebean);
    }

    /**
     * Draws the find and mine tabs unselected and puts the home bean's image on img_home as its
     * background.
     */
    private void refreshTabIcons() {
        if (tabBeans != null) {
            updateTab(tabBeans.get(1), finderIcon, finderTitle, false);
            updateTab(tabBeans.get(2), mineIcon, mineTitle, false);
            // A background resource of 0 removes the old background, so a missing home bean leaves
            // none.
            img_home.setBackgroundResource(0);
            Tabbean hissubean = tabBeans.get(0);
            if (hissubean != null) {
                img_home.setBackgroundResource(hissubean.getTabImgRes());
            }
        }
    }

    /**
     * Clears any background from the icon, then sets the selected or normal image from the bean.
     * Name and colour are set only when a title view is given.
     */
    private void updateTab(Tabbean tab, ImageView imageView, TextView tvTab, boolean isSelect) {
        if (tab != null && imageView != null) {
            imageView.setBackgroundResource(0);
            if (isSelect) {
                imageView.setImageResource(tab.getTabImgSelRes());
            } else {
                imageView.setImageResource(tab.getTabImgRes());
            }
        }
        if (tvTab != null) {
            tvTab.setText(tab.getTabName());
            if (isSelect) {
                tvTab.setTextColor(tab.getTabFontColorSelRes());
            } else {
                tvTab.setTextColor(tab.getTabFontColorDefRes());
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Writes false to "isExit" again and dismisses any dialog from setDialog that is still
     * showing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PrefUtil.put(this, "isExit", false);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    /**
     * Keeps the dialog so onDestroy can dismiss it.
     */
    @Override
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}

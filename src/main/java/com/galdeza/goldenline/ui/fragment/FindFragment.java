/*
 * Hosts a tab bar whose radio buttons switch between nested child fragments shown in one content
 * container, plus a search icon that opens SearchResultActivity. After the views are bound, the
 * nested fragments are taken from the child fragment manager by tag when they already exist, or
 * are created. Checking the second tab then fires onCheckedChanged, which adds the matching
 * fragment once, disables its button and shows it while hiding the others.
 */
package com.galdeza.goldenline.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.activity.SearchResultActivity;
import com.galdeza.goldenline.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseLayoutFragment implements RadioGroup.OnCheckedChangeListener {

    private FragmentManager fragmentManager;
    private FindNestedSubscriptionFragment subscriptionFragment;
    private FindNestedRankingFragment rankingFragment;
    private FindNestedFindFragment findFragment;
    /**
     * Positions here must match the order of the radio buttons in rg, because onCheckedChanged
     * uses a button's child index to pick its fragment.
     */
    private List<Fragment> fragments;

    @BindView(R.id.fr_find_rg)
    protected RadioGroup rg;
    @BindView(R.id.fr_find_rb_my_subscription)
    protected RadioButton rb_my_subscription;
    @BindView(R.id.fr_find_rb_find)
    protected RadioButton rb_find;
    @BindView(R.id.fr_find_img_search)
    protected ImageView img_search;
    @BindView(R.id.fr_find_content)
    protected FrameLayout layout_content;
    @BindView(R.id.controlBar)
    protected View controlBar;
    @BindView(R.id.fake_status_bar)
    protected View mFakeStatusBar;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initViews() {
        super.initViews();
        LogUtil.print("FindFragment setupView ");
        rg.setOnCheckedChangeListener(this);
        img_search.setOnClickListener(this);
        // This runs after the listener is registered, because it checks the default tab, and that
        // check must reach onCheckedChanged to show the first fragment.
        initFragments();
    }

    private void checkDefaultTab() {
        LogUtil.print("FindFragment showView ");
        // Child index 1 is the second button, which maps to findFragment at index 1 of fragments;
        // setChecked fires onCheckedChanged, which adds and shows it.
        RadioButton radioButton = (RadioButton) rg.getChildAt(1);
        radioButton.setChecked(true);
    }

    private static String tabTag(int position) {
        // For example, tabTag(1) gives "find_tab_1"; the same tags are used when adding fragments,
        // so lookups can find them later.
        return "find_tab_" + position;
    }

    private void initFragments() {
        // Reusing fragments the child manager already holds under these tags keeps a recreated
        // screen from stacking a second instance into the container.
        Fragment restoredFind = getChildFragmentManager().findFragmentByTag(tabTag(1));
        findFragment = restoredFind instanceof FindNestedFindFragment
                ? (FindNestedFindFragment) restoredFind : new FindNestedFindFragment();
        rankingFragment = new FindNestedRankingFragment();
        Fragment restoredSubscription = getChildFragmentManager().findFragmentByTag(tabTag(0));
        subscriptionFragment = restoredSubscription instanceof FindNestedSubscriptionFragment
                ? (FindNestedSubscriptionFragment) restoredSubscription : new FindNestedSubscriptionFragment();

        fragments = new ArrayList<>();
        fragments.add(subscriptionFragment);
        fragments.add(findFragment);

        // This must be assigned before checkDefaultTab, since the listener it triggers calls
        // beginTransaction on this manager.
        fragmentManager = getChildFragmentManager();

        // 默认选中第二个
        checkDefaultTab();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fr_find_img_search:
                SearchResultActivity.start((Context) getActivity());
                break;
        }
    }

    @Override
    protected View[] getTopBarViews() {
        return new View[]{
                controlBar
        };
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

        refreshView();
        LogUtil.print("选择的id====onCheckedChanged" + checkedId + "    " + radioGroup.getChildCount());
        // 遍历rg的子项找到相应的Button的id
        for (int i = 0; i < rg.getChildCount(); i++) {
            RadioButton childAt = (RadioButton) rg.getChildAt(i);
            LogUtil.print("选择的id====" + checkedId + "    " + childAt.getId());

            // 与选中的id匹配
            if (childAt.getId() == checkedId) {
                // 选中则不可再点击
                childAt.setEnabled(false);

                //添加一个碎片
                Fragment fragment = fragments.get(i);
                FragmentTransaction transaction = beginTransaction(i);

                // A fragment is added only on its first selection; later switches only show or
                // hide it, and its tag lets initFragments find it again.
                if (!fragment.isAdded()) {
                    transaction.add(R.id.fr_find_content, fragment, tabTag(i));
                    transaction.commit();
                    LogUtil.print("onCheckedChanged====" + i);
                }
                showFragment(i);
            }else {
                childAt.setEnabled(true);
            }
        }
    }

    private FragmentTransaction transaction;
    private void showFragment(int position) {
        for (int i = 0; i < fragments.size(); i++) {
            // Each fragment gets its own committed transaction; for position 1, the subscription
            // fragment at index 0 is hidden and the find fragment is shown.
            FragmentTransaction transaction = beginTransaction(position);
            Fragment fragment = fragments.get(i);
            if (i == position) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction.commit();
            LogUtil.print("显示第几个fm===" + position);
        }
    }

    /**
     * 实例化FragmentTransaction事务
     */
    private FragmentTransaction beginTransaction(int position) {
        // Every call starts a fresh transaction and also stores it in the field, replacing the
        // previous one.
        transaction = fragmentManager.beginTransaction();
        return transaction;
    }
}

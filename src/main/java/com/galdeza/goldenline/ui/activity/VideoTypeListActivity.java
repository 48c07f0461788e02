/*
 * Shows category tabs over a pager, with one VideoTypeListFragment per entry of the videotype
 * string array, paired with the same index in videoTypeId. start() wraps the tab index in a Bundle
 * under "data", and initView reads it back and creates the holder list. setupTabs, called after
 * setContentView, fills that list, attaches the adapter and tab layout, and selects the requested
 * tab. The tab layout and toolbar are reported as hideable, and the pager is handed to the
 * PlayerListActivity base.
 */
package com.galdeza.goldenline.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.adapter.FragmentTabAdapter;
import com.galdeza.goldenline.ui.fragment.VideoTypeListFragment;
import com.galdeza.goldenline.ui.model.FragmentHolder;
import com.galdeza.goldenline.ui.widget.PlayerListViewPager;
import com.galdeza.goldenline.ui.widget.StatusBarUtil;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 分类信息
 **/
public class VideoTypeListActivity extends PlayerListActivity{
    @BindView(R.id.videotype_tablayout)
    public TabLayout tabLayout;
    @BindView(R.id.videotype_viewPager)
    public PlayerListViewPager viewPager;

    private List<FragmentHolder> holders;
    private FragmentTabAdapter pagerAdapter;
    /**
     * Tab to open first; stays 0 unless the launching intent supplied another.
     */
    private int initialIndex = 0;

    public static void start(Context context, int idx) {
        Intent intent = new Intent(context, VideoTypeListActivity.class);
        Bundle data = new Bundle();
        data.putInt("typeIdx", idx);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videotypelist);
        setupTabs();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("直播分类");
        StatusBarUtil.setColor(this, getResources().getColor(R.color.tab_bg));
        // Created here and filled in setupTabs, so setupTabs relies on initView having run first.
        holders = new ArrayList<>();

        Intent intent = getIntent();
        Bundle data = intent.getBundleExtra("data");
        if (data != null) {
            initialIndex = data.getInt("typeIdx", 0);
        }
    }

    @Override
    protected View[] getHideableViews() {
        return new View[]{tabLayout, toobar};
    }

    @Override
    protected PlayerListViewPager getPlayerViewPager() {
        return viewPager;
    }

    /**
     * 初始化 tabs
     */
    private void setupTabs() {
        LogUtil.log("VideoTypeListActivity initHost \u751f\u6210\u6d4b\u8bd5\u6570\u636e ");
        String[] titles = ResourceUtil.getStringArray(this, R.array.videotype);
        int[] ids=ResourceUtil.getIntArray(this,R.array.videoTypeId);
        // Tabs are built only when both arrays load and ids has at least one entry per title;
        // otherwise the pager stays empty. Example: 4 titles and 5 ids give 4 tabs, and the fifth
        // id is unused.
        if (titles != null && titles.length > 0&&ids!=null&&ids.length>=titles.length) {
            for (int i = 0; i < titles.length; i++) {
                FragmentHolder holder = new FragmentHolder();
                holder.setTitle(titles[i]);
                holder.setFragment(VideoTypeListFragment.newInstance(titles[i],ids[i]));
                holders.add(holder);
            }

            LogUtil.log("VideoTypeListActivity initHost holders = " + holders.size());
            pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), holders);
            // Keeps up to three pages on each side of the current one alive instead of recreating
            // their fragments.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            // Runs after the tab layout is attached, so the matching tab is selected too;
            // ViewPager clamps an index past the last page to the last page.
            viewPager.setCurrentItem(initialIndex);
        }
    }

    @Override
    protected void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
    }
}

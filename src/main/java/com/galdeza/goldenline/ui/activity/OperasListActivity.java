/*
 * Shows the categories returned by fetchDianBoClassiFyList as tabs over a swipeable pager, with
 * one OperasListFragment per category. start packs a starting tab index into a nested Bundle, and
 * initView reads it back. onCreate sets the layout and sends the request. The Retrofit callback
 * success then builds the tabs and selects the requested one. Hiding views and locking paging in
 * full screen come from PlayerListActivity through getHideableViews and getPlayerViewPager;
 * failure only logs.
 */
package com.galdeza.goldenline.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.request.DianBoClassiFyRequest;
import com.galdeza.goldenline.model.response.DianBoClassiFyResponse;
import com.galdeza.goldenline.model.response.bean.DianBoClassiFybean;
import com.galdeza.goldenline.ui.adapter.FragmentTabAdapter;
import com.galdeza.goldenline.ui.fragment.OperasListFragment;
import com.galdeza.goldenline.ui.model.FragmentHolder;
import com.galdeza.goldenline.ui.widget.PlayerListViewPager;
import com.galdeza.goldenline.ui.widget.StatusBarUtil;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OperasListActivity extends PlayerListActivity implements Callback<DianBoClassiFyResponse> {

    @BindView(R.id.videotype_tablayout)
    public TabLayout tabLayout;
    @BindView(R.id.videotype_viewPager)
    public PlayerListViewPager viewPager;
    private FragmentTabAdapter adapter;
    /**
     * Replaced with a fresh list in initView and again in showCategories, so it only ever holds
     * the tabs from the latest response.
     */
    private List<FragmentHolder> fragmentHolders;

    /**
     * Tab to select once categories arrive. It is set from the launch intent in initView and reset
     * to 0 in showCategories when it is not below the tab count.
     */
    private int typeIndex = 0;

    /**
     * The index travels inside a Bundle stored under "data" rather than as a direct extra, so
     * initView must read it back with getBundleExtra("data") and the key "typeIdx".
     */
    public static void start(Context context, int idx) {
        Intent starter = new Intent(context, OperasListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("typeIdx", idx);
        starter.putExtra("data", bundle);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videotypelist);
        // The request is sent once, on creation; the tab strip and pager stay empty until success
        // runs.
        loadCategories();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("点播分类");
        //修改状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.tab_bg));
        fragmentHolders = new ArrayList<>();
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        if (bundle != null) {
            typeIndex = bundle.getInt("typeIdx", 0);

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

    private void loadCategories() {
        // The request is built with the fixed argument 1, and this activity is the callback, so
        // results arrive in success or failure.
        DianBoClassiFyRequest request = new DianBoClassiFyRequest(1);
        ServiceFactory.createService(ApiService.class).fetchDianBoClassiFyList(request, this);
    }

    @Override
    public void success(DianBoClassiFyResponse response, Response response2) {
        showCategories(response, response2);
    }

    public void showCategories(DianBoClassiFyResponse response, Response response2) {
        List<DianBoClassiFybean> recordList = response.getRecordList();
        fragmentHolders = new ArrayList<>();

        for (DianBoClassiFybean item : recordList) {
            FragmentHolder holder = new FragmentHolder();
            holder.setTitle(item.getVdCategory());
            // Each fragment is given both the category name and its id; the name also becomes the
            // tab title.
            OperasListFragment fragment = OperasListFragment.newInstance(item.getVdCategory(), item.getId());
            holder.setFragment(fragment);
            fragmentHolders.add(holder);
        }
        adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragmentHolders);
        // The offscreen limit equals the category count, so every category page stays alive once
        // created instead of being rebuilt on swipes.
        viewPager.setOffscreenPageLimit(fragmentHolders.size());
        viewPager.setAdapter(adapter);
        // Called after the adapter is set so the tab strip reflects the new pages.
        tabLayout.setupWithViewPager(viewPager);
        // Example: launched with typeIdx 5 and a response holding 3 categories, so 5 >= 3 and the
        // first tab is selected instead.
        if (typeIndex >= fragmentHolders.size()) {
            typeIndex = 0;
        }
        viewPager.setCurrentItem(typeIndex);
    }


    @Override
    public void failure(RetrofitError error) {
        // Nothing is retried or shown to the user, so on failure the screen keeps its empty tabs.
        LogUtil.log("VideoTypeListActivity fetchDianBoClassiFyListTest failure " + error.getMessage());
        error.printStackTrace();
    }

    @Override
    protected void onOrientationChanged(boolean orientation) {
        super.onOrientationChanged(orientation);
    }
}

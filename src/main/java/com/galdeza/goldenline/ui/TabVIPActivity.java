/*
 * Shows the VIP tab. loadData shows the loading view and asks ApiService for data, passing this
 * activity as the Retrofit callback. success hands the result to onVipDataLoaded, which switches
 * to the content or error view and records the load result; failure shows the error view. showData
 * splits the VipData so its first recommend entry fills the cover flow and the rest fill the
 * vertical list, and the back key needs two presses within two seconds to leave.
 */
package com.galdeza.goldenline.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.VipData;
import com.galdeza.goldenline.model.VipDataList;
import com.galdeza.goldenline.model.VipDataListItem;
import com.galdeza.goldenline.ui.adapter.CoverFlowAdapter;
import com.galdeza.goldenline.ui.adapter.VipAdapter;
import com.galdeza.goldenline.ui.base.BaseLoadActivity;
import com.galdeza.goldenline.ui.widget.coverflow.FancyCoverFlow;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.util.DensityUtil;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class TabVIPActivity extends BaseLoadActivity implements View.OnClickListener {
    /**
     * Set to true once cover-flow data has been supplied; nothing here resets it.
     */
    public boolean vipLoaded = false;

    @Bind(R.id.vip_viewPager)
    FancyCoverFlow mViewPager;
    @Bind(R.id.msearch)
    ImageView mSearch;
    @Bind(R.id.recyclerView)
    PullableRecyclerView mRecyclerView;
    @Bind(R.id.open_vip)
    ImageView open_vip;

    private VipAdapter vipAdapter;
    private CoverFlowAdapter coverFlowAdapter;
    /**
     * Static, so the timestamp outlives this instance and is shared by every instance of the
     * activity; it starts at 0, so the first back press shows the toast.
     */
    private static long lastBackPressTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is created before the null check on mRecyclerView, so showRecommend has an
        // adapter even if the list view is absent.
        if (vipAdapter == null) {
            vipAdapter = new VipAdapter(this);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setAdapter(vipAdapter == null ? (vipAdapter = new VipAdapter(this)) : vipAdapter);
        }
        open_vip.setOnClickListener(this);
    }


    // The first recommend entry feeds the cover flow; the others become a title row followed by a program row.
    protected void showRecommend(VipData data) {
        // Example: three recommend entries give the cover flow entry 0's items and give the list
        // [title 1, program 1, title 2, program 2]; an empty recommend list leaves the cover flow
        // untouched and hands the adapter an empty list.
        List<VipDataList> list = new ArrayList<>();
        List<VipDataList> recommend = data.getRecommend();
        for (int i = 0; i < data.getRecommend().size(); i++) {
            VipDataList vipData = data.getRecommend().get(i);
            if (i == 0) {
                setCoverFlowData(recommend.get(i).getData());
            } else {
                VipDataList vipDataMain = new VipDataList();
                vipDataMain.setName(vipData.getName());
                vipDataMain.setType("title");
                list.add(vipDataMain);
                // This retypes the entry from the response in place rather than copying it.
                vipData.setType("program");
                list.add(vipData);
            }
        }
        vipAdapter.setData(list);
    }

    public void onVipDataLoaded(VipData vipData, Response response) {
        LogUtil.log("vipData-------url----" + response.getUrl());
        if (vipData != null) {
            showContentView();
            bindData(vipData);
            setLoadResult(true);
            Log.i("dev_tag", "=====vip==============" + true);
        } else {
            setLoadResult(false);
            showErrorView();
        }
    }

    @Override
    protected void showData(Object data) {
        showRecommend((VipData) data);
    }

    public void setCoverFlowData(List<VipDataListItem> lists) {
        vipLoaded = true;
        if (coverFlowAdapter == null) {
            coverFlowAdapter = new CoverFlowAdapter(this);
            coverFlowAdapter.setData(lists);
            mViewPager.setAdapter(coverFlowAdapter);
        } else {
            coverFlowAdapter.setData(lists);
            coverFlowAdapter.notifyDataSetChanged();
        }
        // Negative spacing pulls neighbouring covers 75 dp closer together, converted to pixels
        // for this screen.
        mViewPager.setSpacing(-DensityUtil.dip2px(this, 75.0F));
        // A new listener is made on every call, so clicks resolve against the list just supplied.
        mViewPager.setOnItemClickListener(new CoverFlowItemClickListener(this, lists));
        // Start in the middle of the range so the cover flow can scroll both ways
        mViewPager.setSelection(1073741823);
    }

    @Override
    public void failure(RetrofitError error) {
        Log.i("my_log", "vip数据错误获取失败");
        setLoadResult(false);
        showErrorView();
    }

    @Override
    protected void loadData() {
        showLoadingView();
        ApiService apiService = ServiceFactory.create("http://app.media-portal.example/data/goldenline", ApiService.class);
        apiService.getData(this);
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10,000 ms stores that time; a second press at 11,500 ms passes
        // because 12,000 exceeds it, and the activity leaves, while a press at 12,500 ms only
        // shows the toast again. The time is stored after either branch, so each press restarts
        // the window.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
        lastBackPressTime = System.currentTimeMillis();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search icon is wired here, when the options menu is built, rather than in onCreate.
        mSearch.setOnClickListener(this);
        mSearch.setImageResource(R.drawable.tabbar_vip_open);
        setToolbarTitle("VIP会员");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.open_vip:
                startActivity(new Intent(this, OpenVipMemeberActivity.class));
                break;
            case R.id.msearch:
                startActivity(new Intent(this, SearchAcitvity.class));
                break;
        }

    }

    @Override
    public void success(Object result, Response response) {
        onVipDataLoaded((VipData) result, response);
    }
}

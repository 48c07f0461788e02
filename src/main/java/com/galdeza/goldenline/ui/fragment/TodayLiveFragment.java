/*
 * Shows today's live list. loadData requests it with this fragment as the Retrofit callback, and
 * success passes the body to handleLiveData. A non-null TodayLiveData goes to setData, and
 * bindData hands its list to TodayLiveAdapter. A null body or a failed request ends loading
 * unsuccessfully and shows the error state.
 */
package com.galdeza.goldenline.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.TodayLiveData;
import com.galdeza.goldenline.ui.adapter.TodayLiveAdapter;
import com.galdeza.goldenline.ui.base.BaseLoadFragment;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 今日直播= 首页-直播
 */
public class TodayLiveFragment extends BaseLoadFragment {

    @Bind(R.id.recyclerView)
    PullableRecyclerView mRecyclerView;

    /**
     * Survives view recreation; initRecyclerView creates it only when it is null.
     */
    private TodayLiveAdapter adapter;

    @Override
    protected int getLayoutId() {
        return 2130968743;
    }

    @Override
    protected void loadData() {
        // The loading state stays until handleLiveData or failure calls finishLoading.
        showLoading();
        ApiService apiService =
                ServiceFactory.createService("http://app.service.example/data/goldenline", ApiService.class);
        apiService.getTodayLive(this);
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(c());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (null == adapter) {
            adapter = new TodayLiveAdapter(c());
        }
        if (null != mRecyclerView) {
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setHasFixedSize(true);
            // adapter is non-null by this point, so the conditional always attaches the existing
            // one.
            mRecyclerView.setAdapter(null == adapter ? adapter = new TodayLiveAdapter(c()):adapter);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Runs on each view creation, so a recreated recycler view gets the adapter again.
        initRecyclerView();

        return v;
    }

    protected void showData(TodayLiveData data) {
        // Replaces the adapter's items with the response's list; data must be non-null.
        adapter.setItems(data.getData());
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        finishLoading(false);
        showError();
        Log.i("TAG", "今日直播数据请求失败" + retrofitError.toString());
    }

    public void handleLiveData(TodayLiveData data, Response response) {

        // response.getUrl() is read before the null check, so response must be non-null even when
        // data is null.
        LogUtil.debug("TodayZhiBo----------------url--" + response.getUrl());
        if (data != null) {
            showContent();
            setData(data);
            finishLoading(true);
            Log.i("live_debug", "=====today==============true");
        } else {
            finishLoading(false);
            showError();
        }

    }


    @Override
    public void success(Object i, Response response) {
        handleLiveData((TodayLiveData) i, response);
    }

    @Override
    protected void bindData(Object i) {
        // The cast assumes only TodayLiveData reaches this fragment's bindData.
        showData((TodayLiveData) i);
    }

}

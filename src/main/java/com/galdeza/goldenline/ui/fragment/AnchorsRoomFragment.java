/*
 * Shows the list from AnchorRoomData.getLiveing() in a two-column grid, using BaseLoadFragment's
 * load cycle. a() builds the root through the superclass and then sets up the grid. requestData
 * shows the loading state and calls ApiService with this fragment as the Retrofit callback.
 * success and failure then switch between data and the error view and report the outcome through
 * onLoadFinished.
 */
package com.galdeza.goldenline.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.AnchorRoomData;
import com.galdeza.goldenline.ui.adapter.AnchorsRoomAdapter;
import com.galdeza.goldenline.ui.base.BaseLoadFragment;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AnchorsRoomFragment extends BaseLoadFragment {

    private AnchorsRoomAdapter adapter;

    @Bind(R.id.mRecyclerView)
    PullableRecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_anchor_rooms;
    }

    private void setupRecycler() {
        // Two spans per row, with vertical orientation so that rows stack downward.
        GridLayoutManager layoutManager = new GridLayoutManager(c(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (adapter == null) {
            adapter = new AnchorsRoomAdapter(c());
        }
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setHasFixedSize(true);
            // The fallback also assigns the field, so the adapter stored in the field and the one
            // on the list stay the same object, which showAnchorRooms relies on.
            AnchorsRoomAdapter adapter2 = adapter != null ? adapter : (adapter = new AnchorsRoomAdapter(c()));
            mRecyclerView.setAdapter(adapter2);
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupRecycler runs after super.a; if mRecyclerView is still null at that point, the grid
        // is left unconfigured.
        View root = super.a(inflater, container, savedInstanceState);
        setupRecycler();
        return root;
    }

    @Override
    protected void requestData() {
        showLoading();
        // A fresh ApiService is created per request, with the same base URL as AnchorFragment.
        ApiService apiService = ServiceFactory.create("http://media.example:8080/goldenline-portal-clt", ApiService.class);
        apiService.getAnchorRooms(this);
    }

    protected void showAnchorRooms(AnchorRoomData data) {
        // Needs setupRecycler to have run first, because adapter is only created there.
        adapter.setData(data.getLiveing());
    }

    @Override
    protected void onDataLoaded(Object object) {
        AnchorRoomData data = (AnchorRoomData) object;
        showAnchorRooms(data);
    }

    public void onRoomsLoaded(AnchorRoomData roomData, Response response) {
        LogUtil.log("TodayZhiBo----------------url--" + response.getUrl());
        // Non-null data hides the error view, hands the data to bindData and ends loading with
        // true. A null body is treated like failure(): loading ends with false and the error view
        // shows.
        if (roomData != null) {
            hideErrorView();
            bindData(roomData);
            onLoadFinished(true);
            Log.i("devtag", "=====today==============true");
        } else {
            onLoadFinished(false);
            showErrorView();
        }

    }

    @Override
    public void success(Object data, Response response) {
        // The cast assumes getAnchorRooms delivers AnchorRoomData; any other type throws
        // ClassCastException here.
        AnchorRoomData roomData = (AnchorRoomData) data;
        onRoomsLoaded(roomData, response);
    }

    @Override
    public void failure(RetrofitError error) {
        onLoadFinished(false);
        showErrorView();
        Log.i("TAG", "今日直播数据请求失败" + error.toString());
    }
}

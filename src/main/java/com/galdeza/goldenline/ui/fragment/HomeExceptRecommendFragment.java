/*
 * Builds a home tab list from a recommend feed selected by the "SendID" argument. The constructor
 * creates the API client. onCreateView attaches a HomeExceptAdapter and either requests the feed
 * or, without SendID, shows the failed state. On success, onHomeLoaded passes the data to
 * handleData, and onDataLoaded flattens the channels into typed rows for the adapter. The
 * DelayHandler built with this fragment has its message 0 cleared in j() and k().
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
import com.galdeza.goldenline.model.HomeChannel;
import com.galdeza.goldenline.model.HomeItemData;
import com.galdeza.goldenline.model.HomeProgramItemList;
import com.galdeza.goldenline.ui.adapter.HomeExceptAdapter;
import com.galdeza.goldenline.ui.adapter.PullRefreshListener;
import com.galdeza.goldenline.ui.base.BaseLoadFragment;
import com.galdeza.goldenline.ui.handler.DelayHandler;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomeExceptRecommendFragment extends BaseLoadFragment implements PullRefreshListener {
    @Bind(R.id.fl_content_home)
    PullableRecyclerView mRecyclerView;
    private String sendId;
    private HomeExceptAdapter adapter;
    private DelayHandler handler;
    private ApiService homeApi;
    private int page = 1;

    /**
     * The client is built here so that it exists before onCreateView calls loadData.
     */
    public HomeExceptRecommendFragment() {
        homeApi = ServiceFactory.build("http://app.backend.example/data/goldenline/recommend", ApiService.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_home;
    }

    /**
     * sendId must already be read; onCreateView calls this only when it is non-null.
     */
    @Override
    protected void loadData() {
        showLoading();
        homeApi.getHomeRecommend(sendId, this);
    }

    /**
     * adapter is created in onCreateView only when mRecyclerView is bound, so this must not run
     * before that.
     */
    public void refreshAdapter() {
        adapter.releaseBanner();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        handler = new DelayHandler(this);
        LinearLayoutManager manager = new LinearLayoutManager(c());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setHasFixedSize(true);
            // Keeps an existing adapter across view recreation and creates one only on first use.
            mRecyclerView.setAdapter(adapter != null ? adapter : (adapter = new HomeExceptAdapter(c())));
        }
        Bundle args = b();
        sendId = args.getString("SendID");
        if (sendId != null) {
            loadData();
        } else {
            // The failed state is set only when no request is sent.
            setRefreshResult(false);
            showLoadFailed();
        }
        return view;
    }

    /**
     * Uses only the first model entry of each channel. Channel 0 becomes one "banner" row, and
     * each later channel becomes a "title" row with the entry's name followed by the entry as a
     * "program" row. Three channels give five rows: banner, title, program, title, program. Every
     * channel needs a non-empty model, or get(0) throws.
     */
    protected void showHomeItems(HomeItemData data) {
        List<HomeProgramItemList> list = new ArrayList<HomeProgramItemList>();
        List<HomeChannel> recommend = data.getRecommend();
        for (int i = 0; i < recommend.size(); i++) {
            HomeProgramItemList homeItem = recommend.get(i).getModel().get(0);
            if (i == 0) {
                homeItem.setType("banner");
                list.add(homeItem);
            } else {
                HomeProgramItemList title = new HomeProgramItemList();
                title.setType("title");
                title.setName(homeItem.getName());
                list.add(title);
                homeItem.setType("program");
                list.add(homeItem);
            }
        }
        LogUtil.debug("home list = " + list.toString());
        adapter.setItems(list);
    }

    /**
     * A null body counts as a failed refresh; on success the loading view is hidden before the
     * data is handled.
     */
    public void onHomeLoaded(HomeItemData data, Response response) {
        if (data != null) {
            LogUtil.debug("ExceptRecommend-------------" + response.getUrl() + "--------size----" + data.getRecommend().size());
            hideLoading();
            handleData(data);
            setRefreshResult(true);
        } else {
            setRefreshResult(false);
            showLoadFailed();
        }
    }

    /**
     * Expects a HomeItemData; any other type fails the cast.
     */
    @Override
    protected void onDataLoaded(Object data) {
        showHomeItems((HomeItemData) data);
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Logs the error message and URL, then marks the refresh failed and shows the failed view.
     */
    @Override
    public void failure(RetrofitError error) {
        LogUtil.error("网络异常");
        Log.i("my_log", " network is error " + error.getMessage() + " url=" + error.getUrl());
        setRefreshResult(false);
        showLoadFailed();
    }

    @Override
    public void j() {
        super.j();
        handler.removeMessages(0, 5000);
    }

    @Override
    public void k() {
        super.k();
        handler.removeMessages(0);
    }

    @Override
    public void success(Object data, Response response) {
        onHomeLoaded((HomeItemData) data, response);
    }
}

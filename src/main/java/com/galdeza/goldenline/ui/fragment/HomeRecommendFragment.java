/*
 * Shows the home recommendation list as typed rows in HomeAdapter. The HomeData comes either from
 * the fragment's arguments or from a request whose callback is this fragment. Success goes to
 * handleHomeData, which passes a non-null body to setData. bindData turns the channels into rows
 * in showRecommendList. The handler is created in onCreateView, so j() and k() depend on the view
 * having been created.
 */
package com.galdeza.goldenline.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.HomeChannel;
import com.galdeza.goldenline.model.HomeData;
import com.galdeza.goldenline.model.HomeProgramItemList;
import com.galdeza.goldenline.ui.adapter.HomeAdapter;
import com.galdeza.goldenline.ui.base.BaseLoadFragment;
import com.galdeza.goldenline.ui.handler.HomeRecommendHandler;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 首页-视频推荐
 */
public class HomeRecommendFragment extends BaseLoadFragment {

    @Bind(R.id.recyclerView)
    PullableRecyclerView mRecyclerView;

    /**
     * Kept across view recreation, because onCreateView builds a new adapter only while this is
     * still null.
     */
    private HomeAdapter homeAdapter;
    private HomeRecommendHandler handler;

    @Override protected int getLayoutId() {
        return 2130968743;
    }

    @Override protected void loadData() {
        // The loading state stays until handleHomeData or failure calls finishLoading.
        showLoading();
        ApiService apiService =
                ServiceFactory.createService("http://app.service.example/data/goldenline", ApiService.class);
        apiService.getHomeData(this);
    }

    public void reload() {
        homeAdapter.releaseBanner();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        handler = new HomeRecommendHandler(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(c());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (null == homeAdapter) {
            homeAdapter = new HomeAdapter(c());
        }
        if (null != mRecyclerView) {
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setHasFixedSize(true);
            // homeAdapter is already non-null here, so the conditional always attaches the
            // existing adapter.
            mRecyclerView.setAdapter(null == homeAdapter ? homeAdapter = new HomeAdapter(c()) : homeAdapter);

        }

        // When arguments are present, the passed HomeData is shown at once and no request starts
        // from here. A bundle without a "homedata" entry yields null.
        Bundle bundle = b();
        if (null != bundle) {
            HomeData data = (HomeData) bundle.getSerializable("homedata");
            showContent();
            setData(data);
            finishLoading(true);
        }

        return v;
    }


    /**
     * Each channel contributes the first item of its model list, so every channel must hold at
     * least one item. Index 0 becomes a banner row and index 1 a tv row. Each later channel adds a
     * title row copying name and choice, followed by its item as a program row. For example, four
     * channels give banner, tv, title, program, title, program: six rows.
     */
    protected void showRecommendList(HomeData data) {
        List<HomeProgramItemList> homeProgramItemList = new ArrayList<>();
        List<HomeChannel> recommend = data.getRecommend();
        for (int i = 0; i < recommend.size(); i++) {
            HomeProgramItemList item = (HomeProgramItemList) data.getRecommend().get(i).getModel().get(0);
            if (i == 0) {
                item.setType("banner");
                homeProgramItemList.add(item);
            }else if(1 == i){
                item.setType("tv");
                homeProgramItemList.add(item);
            }else {
                HomeProgramItemList itemtitle = new HomeProgramItemList();
                itemtitle.setType("title");
                itemtitle.setName(item.getName());
                itemtitle.setChoice(item.getChoice());
                homeProgramItemList.add(itemtitle);
                item.setType("program");
                homeProgramItemList.add(item);
            }
        }
        LogUtil.debug("home list = " + homeProgramItemList.toString());
        homeAdapter.setItems(homeProgramItemList);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        Log.i("TAG", "推荐页数据请求失败" + retrofitError.toString());
        finishLoading(false);
        showError();
        Toast.makeText(c(), "请求异常", Toast.LENGTH_SHORT).show();
    }

    public void handleHomeData(HomeData data, Response response) {

        LogUtil.debug("homedata-----------url--" + response.getUrl());
        Log.i("TAG", "推荐页数据请求成功");
        // A null body is treated like a failed request: loading ends unsuccessfully and the error
        // view shows.
        if (data != null) {
            showContent();
            setData(data);
            finishLoading(true);
        } else {
            finishLoading(false);
            showError();
            Log.i("my_log", " cont is null");
        }
    }

    @Override public void success(Object i, Response response) {
        handleHomeData((HomeData) i, response);
    }

    /**
     * The cast assumes only HomeData reaches this fragment's bindData.
     */
    @Override protected void bindData(Object i) {
        showRecommendList((HomeData) i);
    }

    @Override public void j() {
        super.j();
        // Message 0 goes straight to the handler's handleMessage instead of being queued; k()
        // removes any queued message 0.
        Message message = new Message();
        message.what = 0;
        handler.handleMessage(message);
    }

    @Override public void k() {
        super.k();
        handler.removeMessages(0);
    }

    @Override public void n() {
        super.n();
    }

}

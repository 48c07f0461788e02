/*
 * Lists the live shows currently on air for the user. It reloads on pull-down refresh, and also on
 * returning to the page after a subscription succeeded. loadData requests page pageNumber with
 * this activity as the callback, so the success override below handles the reply. On code 0 it
 * appends the online list and hands it to the adapter, and any other code shows the server's
 * message. onRefresh and loadData both empty liveShows first, so each reply replaces the old items
 * instead of adding to them.
 */
package com.galdeza.goldenline.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.request.PageRequest;
import com.galdeza.goldenline.model.response.LiveShowListResponse;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.adapter.LiveShowListAdapter;
import com.galdeza.goldenline.ui.base.BaseLoadActivity;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;
import com.galdeza.goldenline.ui.widget.StatusBarUtil;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.PrefUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.UserService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 直播列表页
 */

public class LiveShowListActivity extends BaseLoadActivity {

    @BindView(R.id.list)
    PullableRecyclerView mReyclerView;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout pullToRefreshLayout;
    private LiveShowListAdapter adapter;
    /**
     * Page number sent with every request, and nothing here changes it from 1.
     */
    int pageNumber = 1;
    /**
     * Created lazily by loadData or onRefresh. success appends into it, so one of those must run
     * before a reply arrives.
     */
    List<LiveShowBean> liveShows;
    private UserService userService;

    public static void start(Context context) {
        Intent intent = new Intent(context, LiveShowListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_recyclerview);

        userService = new UserService(this);

        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setTitleText("直播中");
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.setPullUpEnable(false);
            pullToRefreshLayout.setOnPullListener(this);
        }
        adapter = new LiveShowListAdapter(this);
        mReyclerView.setHasFixedSize(true);
        mReyclerView.setLayoutManager(new LinearLayoutManager(this));

        mReyclerView.setItemViewCacheSize(10);
        mReyclerView.setAdapter(adapter);
        StatusBarUtil.setColor(this, Color.parseColor("#28272d"));
    }

    /**
     * Empties the list before the base refresh, so the next reply replaces the old items.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if (liveShows == null) {
            liveShows = new ArrayList<LiveShowBean>();
        }
        if (liveShows.size() > 0) {
            liveShows.clear();
        }
        LogUtil.log("LiveShowListActivity onRefresh ");
        super.onRefresh(pullToRefreshLayout);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout layout) {
        super.onLoadMore(layout);
        LogUtil.log("LiveShowListActivity PullToRefreshLayout.onLoadMore ");
    }

    @Subscribe
    public void onEventBusCallBack(RecyclerViewNormalBean t) {

    }

    /**
     * The isSubscribeSuccess preference is a one-shot flag. It is reset before reloading, so each
     * time it is set causes exactly one reload.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        boolean isSubscribeSuccess = (Boolean) PrefUtil.get(LiveShowListActivity.this, "isSubscribeSuccess", Boolean.valueOf(false));
        if(isSubscribeSuccess){
            PrefUtil.put(LiveShowListActivity.this, "isSubscribeSuccess", Boolean.valueOf(false));
            loadData();
        }
    }

    @Override
    public void success(Object o, Response response) {
        super.success(o, response);
        LogUtil.log("LiveShowListActivity success o = " + o + " response = " + response + " lives = " +
                (liveShows == null ? " lives is null" : liveShows));
        // Only LiveShowListResponse bodies are handled. setLoadFinished runs after either code,
        // but not for other body types.
        if (o != null && o instanceof LiveShowListResponse) {
            LiveShowListResponse rs = (LiveShowListResponse) o;
            if (rs.getCode() == 0) {
                List<LiveShowBean> list = rs.getOnlineLiveList();
                // An empty or missing list adds nothing, and the adapter then shows the emptied list.
                if (list != null && list.size() > 0) {
                    liveShows.addAll(list);
                }
                adapter.setData(liveShows);
            } else {
                ToastUtil.show(rs.getErrMsg());
            }
            setLoadFinished(true);
        }
    }

    /**
     * Logs the error and prints its stack trace after the base handling.
     */
    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        LogUtil.log("LiveShowListActivity failure error = " + error);
        error.printStackTrace();
    }

    /**
     * Clearing before the request means the list shown after success holds only this reply's
     * shows. getUser() is dereferenced without a null check.
     */
    @Override
    protected void loadData() {
        if (liveShows == null) {
            liveShows = new ArrayList<LiveShowBean>();
        }
        if (liveShows.size() > 0) {
            liveShows.clear();
        }
        PageRequest request = new PageRequest(pageNumber, userService.getUser().getUid());
        ApiService api = ServiceFactory.createService(ApiService.class);
        // Passing this makes the success and failure overrides above receive the reply.
        api.getLiveShowList(request, this);

    }

    @Override
    protected void onLoadMoreData() {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

/*
 * Lists replay entries in a two-column pull-to-refresh grid, filled with sample entries generated
 * on the device. setupViews wires up the pull listener, the grid layout and PlayBackListAdapter.
 * loadData replaces the list with four new entries and loadNextPage appends four more; both hand
 * the whole shared playbacks list to the adapter. The Retrofit overrides only defer to the base
 * class and log. The activity also receives RecyclerViewNormalBean events on EventBus between
 * onStart and onDestroy.
 */
package com.galdeza.goldenline.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.adapter.PlayBackListAdapter;
import com.galdeza.goldenline.ui.base.BaseLoadActivity;
import com.galdeza.goldenline.ui.model.PlayBackBean;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;
import com.galdeza.goldenline.ui.widget.StatusBarUtil;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ResourceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 直播回放
 */

public class PlayBackListActivity extends BaseLoadActivity {
    /**
     * Shared by loadData and loadNextPage; it is cleared only when createPlayBacks runs with
     * isRefresh true.
     */
    private List<PlayBackBean> playbacks = new ArrayList<>();

    private PlayBackListAdapter adapter;
    @BindView(R.id.empty)
    protected View mEmptyView;
    @BindView(R.id.list)
    PullableRecyclerView mReyclerView;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout pullToRefreshLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, PlayBackListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If inflating the layout throws, the exception is printed and the activity carries on
        // without that layout.
        try {
            setContentView(R.layout.activity_refresh_recyclerview);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the shared list when refreshing, but returns a separate list of four entries that the
     * caller must add itself. Each entry gets tag 1 and the same videoUrl, and its video type is
     * its loop index, 0 to 3. The online count is 1 to 1234, because nextInt(1234) gives 0 to
     * 1233. The title suffix is 0 to 11 and the description suffix 0 to 19.
     */
    private List<PlayBackBean> createPlayBacks(boolean isRefresh) {
        Random r = new Random();
        List<PlayBackBean> playBacks = new ArrayList<>();
        if (isRefresh) {
            playbacks.clear();
        }
        for (int i = 0; i < 4; i++) {
            PlayBackBean playBack = new PlayBackBean();
            playBack.setVideoTag(1);
            playBack.setUrl(videoUrl);
            playBack.setVideoType(i);
            playBack.setOnline(1 + r.nextInt(1234));
            playBack.setTime("2017-02-25 15:14:56");
            playBack.setTitle("回放标题" + r.nextInt(12));
            playBack.setDes("回放描述 -- " + r.nextInt(20));
            playBacks.add(playBack);
        }
        return playBacks;
    }

    /**
     * Field initializers run at construction, so this is set before createPlayBacks can read it,
     * even though it is declared after the method.
     */
    String videoUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1487767411741&di=7a2414c1dc68bf1bbf1f558e55fe26ed&imgtype=0&src=http%3A%2F%2Fpic2.ooopic.com%2F12%2F13%2F96%2F45bOOOPICe8_1024.jpg";

    @Override
    protected void setupViews() {
        super.setupViews();
        setToolbarTitle("回放");
        // The pull listener is attached only when that layout was actually bound.
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.setOnPullListener(this);
        }
        mReyclerView.setHasFixedSize(true);
        mReyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mReyclerView.setItemViewCacheSize(10);
        adapter = new PlayBackListAdapter(this);
        mReyclerView.setAdapter(adapter);
        // The empty view is hidden up front, and nothing in this class shows it again.
        mEmptyView.setVisibility(View.GONE);
        StatusBarUtil.setColor(this, ResourceUtil.getColor(this, R.color.tab_bg));
        LogUtil.log("initView finished");
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        super.onRefresh(pullToRefreshLayout);
        LogUtil.log("PlayBackListActivity onRefresh ");
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        super.onLoadMore(pullToRefreshLayout);
        LogUtil.log("PlayBackListActivity PullToRefreshLayout.onLoadMore ");
    }

    @Override
    protected void loadData() {
        // After this call the list holds exactly the four new entries. For example, a list grown
        // to 12 by paging drops back to 4.
        playbacks.addAll(createPlayBacks(true));
        LogUtil.log("PlayBackListActivity onLoadData 发起网络请求 playbacks = " + playbacks);
        adapter.setItems(playbacks);
    }

    @Override
    protected void loadNextPage() {
        // Appends without clearing, so the list grows 4, 8, 12 and so on with each next page.
        playbacks.addAll(createPlayBacks(false));
        LogUtil.log("PlayBackListActivity onLoadNextPageData ");
        adapter.setItems(playbacks);
    }

    @Override
    public void success(Object o, Response response) {
        super.success(o, response);
        LogUtil.log("PlayBackListActivity success o = " + o + " response = " + response);
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        LogUtil.log("PlayBackListActivity failure error = " + error);
    }

    @Override
    protected void onStart() {
        // EventBus 添加事件接收者
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // EventBus 移除事件接收者
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 事件接收函数，必须加@Subscribe
    // EventBus 会自动检测事件接收函数的参数类型，然后选择相应的函数来处理事件
    @Subscribe
    public void onEventBusCallBack(RecyclerViewNormalBean t) {
        //这里可以进行类型判断，提高扩展性
        LogUtil.log("PlayBackListActivity onEventBusCallBack  t = " + t);
    }
}

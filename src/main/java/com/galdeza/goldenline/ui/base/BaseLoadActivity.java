/*
 * Load requests pass through fixed entry points: loadData calls onLoadData, and loadNextPage calls
 * onLoadMoreData, which calls onLoadNextPageData. Pull gestures, the retry tap and onPostCreate
 * all go through these, so subclasses override the on-methods. A Retrofit failure only ends the
 * pull state with FAIL. success does nothing here, so subclasses handle the data and call
 * setLoadResult.
 */
package com.galdeza.goldenline.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;

import butterknife.BindView;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 加载数据的页面基类：视图绑定后调用 setupViews，onCreate 结束后（onPostCreate）调用 loadData——页面多在
 * setContentView 之后才读入 intent 数据、创建 UserService；下拉刷新重新加载，上拉加载下一页；
 * 空视图（R.id.empty）显示无内容或出错，点击出错视图调用 onRetry。
 */
public abstract class BaseLoadActivity extends BaseActivity implements PullToRefreshLayout.OnPullListener, Callback<Object> {

    @Nullable
    @BindView(R.id.pull_to_refresh)
    protected PullToRefreshLayout mPullToRefreshLayout;
    @Nullable
    @BindView(R.id.text_title)
    protected TextView titleView;
    /** 标题栏右侧的按钮（R.id.menu_edit，页面的 onClick 按这个 id 分辨它） */
    @Nullable
    @BindView(R.id.menu_edit)
    protected TextView tv_edit;

    @Override
    protected void initView() {
        super.initView();
        // The pull layout is an optional binding. A page without R.id.pull_to_refresh skips the
        // listener, and setLoadResult then only calls onLoadComplete.
        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setOnPullListener(this);
        }
        setupViews();
        // SubscribeShowVipActivity builds its player and list in initViews and calls it nowhere itself
        initViews();
        // Set only when initView ran, meaning setContentView(int) was called before onPostCreate.
        // Otherwise the first automatic load is skipped.
        viewsReady = true;
    }

    /**
     * Never reset, so it stays true for the activity's life once the views are bound.
     */
    private boolean viewsReady;

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (viewsReady) {
            loadData();
        }
    }

    protected void setupViews() {
    }

    /** 视图绑定后、setupViews 之后调用 */
    protected void initViews() {
    }

    protected void initData() {
    }

    /** 数据变化后刷新界面 */
    protected void updateViews() {
    }

    protected void loadData() {
        onLoadData();
    }

    protected void onLoadData() {
    }

    protected void loadNextPage() {
        onLoadMoreData();
    }

    protected void onLoadMoreData() {
        onLoadNextPageData();
    }

    protected void onLoadNextPageData() {
    }

    protected void onRetry() {
        loadData();
    }

    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setToolbarTitle(String title) {
        setTitleText(title);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        loadData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        loadNextPage();
    }

    /** 结束下拉刷新和上拉加载，success 为本次加载是否成功 */
    public void setLoadResult(boolean success) {
        if (mPullToRefreshLayout != null) {
            // Both spinners get the same result because nothing records which gesture started the
            // load. For example, success=false ends either one with FAIL.
            int result = success ? PullToRefreshLayout.SUCCEED : PullToRefreshLayout.FAIL;
            mPullToRefreshLayout.refreshFinish(result);
            mPullToRefreshLayout.loadMoreFinish(result);
        }
        onLoadComplete();
    }

    /** 每次加载结束后调用 */
    protected void onLoadComplete() {
    }

    /**
     * These only forward, so setLoading(true) reports a successful finish, not the start of a
     * load.
     */
    public void setLoading(boolean loaded) {
        setLoadResult(loaded);
    }

    public void setLoadFinished(boolean success) {
        setLoadResult(success);
    }

    /** 有内容时隐藏空视图，否则显示 */
    public void showContent(boolean hasContent) {
        View empty = findViewById(R.id.empty);
        if (empty != null) {
            empty.setVisibility(hasContent ? View.GONE : View.VISIBLE);
        }
    }

    public void showErrorView() {
        View empty = findViewById(R.id.empty);
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            // A new listener is set on each call and stays after showContent hides the view. A
            // later tap on the empty view still hides it and retries.
            empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setVisibility(View.GONE);
                    onRetry();
                }
            });
        }
    }

    @Override
    public void success(Object o, Response response) {
    }

    @Override
    public void failure(RetrofitError error) {
        // Failure does not show the error view; a page that wants it calls showErrorView itself.
        setLoadResult(false);
    }
}

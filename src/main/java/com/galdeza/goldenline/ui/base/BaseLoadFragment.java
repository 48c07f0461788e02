/*
 * Data flows from success to onDataLoaded to handleData, so a subclass can override at either
 * level. A failure only shows the empty view; nothing here touches mPullToRefreshLayout, so no
 * spinner is ended. Bindings are released in onDestroyView, so a response arriving after that
 * finds mEmptyView null and showContent does nothing.
 */
package com.galdeza.goldenline.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 加载数据的 Fragment 基类：用 getLayoutId 的布局创建视图，绑定后调用 initView，视图创建完成后 loadData；
 * 请求结果经 success 交给 onDataLoaded。
 */
public abstract class BaseLoadFragment extends Fragment implements View.OnClickListener, Callback<Object> {

    @Nullable
    @BindView(R.id.pull_to_refresh)
    protected PullToRefreshLayout mPullToRefreshLayout;
    /**
     * Bound as a RelativeLayout, so a layout whose R.id.empty is another type fails at bind time.
     */
    @Nullable
    @BindView(R.id.empty)
    protected RelativeLayout mEmptyView;

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    /** 子类另记的布局 id（VideoTypePlayerListFragment 覆写它）；创建视图用的是 getLayoutId */
    protected int getLayoutResId() {
        return 0;
    }

    /** 子类的数据准备钩子（VideoTypePlayerListFragment 覆写它）；本类不调用 */
    protected void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts after onCreateView has returned and initView has run. It runs again each
        // time the view is recreated, for example when the fragment returns from the back stack.
        loadData();
    }

    /** 视图绑定之后调用 */
    protected void initView() {
    }

    protected void loadData() {
        onLoadData();
    }

    protected void onLoadData() {
    }

    protected void onDataLoaded(Object data) {
        handleData(data);
    }

    protected void handleData(Object data) {
    }

    /**
     * null while the fragment is detached.
     */
    public Context getHostContext() {
        return getActivity();
    }

    /** 有内容时隐藏空视图，否则显示 */
    public void showContent(boolean hasContent) {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(hasContent ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void success(Object o, Response response) {
        onDataLoaded(o);
    }

    @Override
    public void failure(RetrofitError error) {
        // false makes the empty view visible.
        showContent(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

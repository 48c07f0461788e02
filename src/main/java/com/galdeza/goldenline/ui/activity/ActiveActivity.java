/*
 * Lists activities fetched from the server in a pull-to-refresh RecyclerView. initViews sets up
 * the toolbar and list and sends the first request. Every later load, whether from pull-down,
 * load-more or the base class's loadData, calls the same loadActives, which replaces the whole
 * list. A code-0 reply fills the adapter, or shows the no_active image when the list is null; any
 * failure shows the error view.
 */
package com.galdeza.goldenline.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.FindActBean;
import com.galdeza.goldenline.model.request.FindActRequest;
import com.galdeza.goldenline.ui.adapter.ActiveAdapter;
import com.galdeza.goldenline.ui.base.BaseLoadActivity;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.util.NetworkUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActiveActivity extends BaseLoadActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.pull_to_refresh)
    protected PullToRefreshLayout pull_to_refresh;
    ImageButton backButton;
    TextView titleView;
    @BindView(R.id.no_active)
    protected ImageView no_active;
    private ActiveAdapter adapter;

    @BindView(R.id.list)
    protected PullableRecyclerView recyclerView;
    private boolean isLoading = false;
    private List<FindActBean> dataList = new ArrayList<>();

    /**
     * Plain launcher that needs only a Context and passes no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ActiveActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.active_singlepullrecycle);
        hideEmptyView();
        initViews();
    }

    /**
     * Hides the shared empty layout; this screen signals no data with the no_active image instead.
     */
    private void hideEmptyView() {
        ((RelativeLayout) findViewById(R.id.empty)).setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        backButton = (ImageButton) findViewById(R.id.button_left);
        titleView = (TextView) findViewById(R.id.text_title);
        titleView.setText("活动");
        backButton.setOnClickListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ActiveAdapter(this);
        recyclerView.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());
        // The first request goes out here; its result arrives later through the callback in
        // loadActives.
        loadActives();
        pull_to_refresh.setOnPullListener(this);
        pull_to_refresh.setPullDownEnable(true);
        // Only pull-down is enabled, so the pull-up gesture never reaches onLoadMore.
        pull_to_refresh.setPullUpEnable(false);

    }

    private void loadActives() {
        // FindActRequest is built with no arguments, so each call asks for the same full list.
        ServiceFactory.createService(ApiService.class).findAct(new FindActRequest(), new Callback<FindActBean>() {
            @Override
            public void success(FindActBean findActBean, Response response) {
                // Code 0 counts as success; any other code reports a failed load and shows the
                // error view.
                if (findActBean.getCode() == 0){
                    isLoading = false;
                    List<FindActBean.DataListBean> dataList = findActBean.getDataList();
                    if (dataList != null) {
                        no_active.setVisibility(View.GONE);
                        // The adapter is attached only once a list arrives, so before the first
                        // such reply the RecyclerView has none.
                        recyclerView.setAdapter(adapter);
                        adapter.setItems(dataList);
                        // Passing 0 ends both pull states as success; the failure callback passes
                        // 1.
                        pull_to_refresh.finishLoadMore(0);
                        pull_to_refresh.finishRefresh(0);
                    }else {
                        no_active.setVisibility(View.VISIBLE);
                    }
                    // Runs in both branches, so a null list still redraws whatever items the
                    // adapter already holds.
                    adapter.notifyDataSetChanged();
                    setLoadResult(true);
                }else {
                    setLoadResult(false);
                    showErrorView();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                no_active.setVisibility(View.GONE);
                // With a network, the pull states are ended with 1; without one, a toast is shown
                // instead. Both paths then report failure and show the error view.
                if (NetworkUtil.isNetworkAvailable(ActiveActivity.this)) {
                    isLoading = false;
                    pull_to_refresh.finishRefresh(1);
                    pull_to_refresh.finishLoadMore(1);
                } else {
                    ToastUtil.show("网络跑路了，请连接网络");
                    isLoading = false;
                }
                setLoadResult(false);
                showErrorView();
            }


        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_left:
                finish();
                break;
        }
    }

    @Override
    protected void loadData() {
        loadActives();
    }

    @Override
    protected void onRetry() {

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        loadActives();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        loadActives();
    }
}

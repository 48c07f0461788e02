/*
 * Shows a pull-to-refresh list of contributors for one live show, whose id arrives in the fragment
 * arguments. Each load asks ApiService.getUserTop for page 1 of that show, sorts the returned rows
 * by their natural order and hands them to the adapter. A failed request or a non-zero code shows
 * the empty view with its retry button instead. Pull-down refresh and the retry button both repeat
 * the same load, while pull-up loading is switched off.
 */
package com.galdeza.goldenline.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.home.ContributionBean;
import com.galdeza.goldenline.model.home.ContributionPage;
import com.galdeza.goldenline.model.request.UserTopRequest;
import com.galdeza.goldenline.ui.adapter.ContributionListAdapter;
import com.galdeza.goldenline.ui.base.BaseFragment;
import com.galdeza.goldenline.ui.listener.ItemClickListener;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;

import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 贡献榜
 */
public class ContributionFragment extends BaseFragment implements ItemClickListener<ContributionBean> {

    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.list)
    PullableRecyclerView mReyclerView;
    @BindView(R.id.empty)
    protected View mEmpty;
    @BindView(R.id.recyclerview_parent)
    FrameLayout layout_parent;
    private ContributionListAdapter adapter;
    private String liveId;
    /**
     * Stays 1: nothing advances it and load-more is disabled, so every request fetches the first
     * page.
     */
    private int page = 1;
    @BindView(R.id.empty_load)
    View empty_load;
    @BindView(R.id.empty_button)
    View empty_button;

    public static ContributionFragment newInstance(String contribution) {
        ContributionFragment fragment = new ContributionFragment();
        Bundle args = new Bundle();
        // Stored under "liveId", the key onCreate reads back.
        args.putString("liveId", contribution);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to an empty id when the argument is missing.
        liveId = getArguments().getString("liveId", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An alpha of 00 makes the list container fully transparent.
        layout_parent.setBackgroundColor(Color.parseColor("#00000000"));
        // The request is asynchronous, so setupList creates the adapter before the callback can
        // use it.
        loadContributions();
        setupList();

    }

    private void loadContributions() {

        ServiceFactory.create(ApiService.class).getUserTop(new UserTopRequest(liveId, page), new Callback<ContributionPage>() {
            @Override
            public void success(ContributionPage contributionPage, Response response) {
                handlePage(contributionPage, response);
            }

            @Override
            public void failure(RetrofitError error) {
                // Shows the empty view with the no-data image on the retry button, hides the
                // loading indicator and ends the refresh animation.
                mEmpty.setVisibility(View.VISIBLE);
                empty_button.setVisibility(View.VISIBLE);
                empty_button.setBackgroundResource(R.drawable.no_date);
                empty_load.setVisibility(View.GONE);
                pullToRefreshLayout.refreshFinish(1);
            }

            public void handlePage(ContributionPage contributionPage, Response response) {
                // Code 0 is the only success case, and the only place the empty view is hidden.
                if (contributionPage.getCode() == 0) {
                    mEmpty.setVisibility(View.GONE);
                    List<ContributionBean> rows = contributionPage.getRecordList().getRows();
                    // Sorts in place using ContributionBean's own Comparable order before display.
                    Collections.sort(rows);
                    adapter.setData(rows);
                    pullToRefreshLayout.refreshFinish(0);
                } else {
                    mEmpty.setVisibility(View.VISIBLE);
                    empty_button.setVisibility(View.VISIBLE);
                    empty_load.setVisibility(View.GONE);
                    pullToRefreshLayout.refreshFinish(1);
                    empty_button.setBackgroundResource(R.drawable.no_date);
                }
            }
        });

    }

    private void setupList() {
        // Only pull-down refresh is enabled, and onLoadMore below is left empty to match.
        pullToRefreshLayout.setPullUpEnable(false);
        pullToRefreshLayout.setPullDownEnable(true);
        pullToRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadContributions();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });

        mReyclerView.setHasFixedSize(true);
        mReyclerView.setItemViewCacheSize(5);
        mReyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        adapter = new ContributionListAdapter(getHostContext());
        adapter.setOnItemClickListener(this);
        mReyclerView.setAdapter(adapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_layout_contribution;
    }


    @Override
    public void onItemClick(View view, ContributionBean contributionBean, int position, int type) {
        // Item taps are only logged.
        LogUtil.log("ContributionFragment onItemClick position = " + position + " contributionBean = " + contributionBean);
    }

    @Override
    @OnClick(R.id.empty_button)
    public void onClick(View view) {
        // Starts a reload, then shows the loading indicator in place of the retry button until the
        // callback decides which view to show.
        loadContributions();
        mEmpty.setVisibility(View.VISIBLE);
        empty_load.setVisibility(View.VISIBLE);
        empty_button.setVisibility(View.GONE);
    }
}

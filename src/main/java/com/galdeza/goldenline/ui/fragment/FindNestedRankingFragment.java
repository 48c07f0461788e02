/*
 * Sets up the ranking list screen on BaseLoadFragment. It supplies the layout id, sends clicks on
 * the rule label to the shared onClick handler, and configures the RecyclerView with a vertical
 * layout, fixed size and default item animations. It then creates a FindNestedRankingAdapter and
 * gives it the local string list. The load, data-handling and Retrofit success/failure hooks that
 * the base class requires have empty bodies, so no data is requested or shown here. A tap on the
 * rule label only writes a log line.
 */
package com.galdeza.goldenline.ui.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.adapter.FindNestedRankingAdapter;
import com.galdeza.goldenline.ui.base.BaseLoadFragment;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class FindNestedRankingFragment extends BaseLoadFragment {
    @BindView(R.id.list)
    protected PullableRecyclerView recyclerView;
    @BindView(R.id.pull_to_refresh)
    protected PullToRefreshLayout pull_to_refresh;
    @BindView(R.id.tv_button_rule)
    protected TextView tv_button_rule;
    @BindView(R.id.linear_addvp_phb)
    protected LinearLayout linear_addvp_phb;


    private FindNestedRankingAdapter adapter;

    //测试数据的集合
    private List<String> items = new ArrayList<String>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rankinglist;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        super.initView();

        // Registering this fragment as the listener routes the tap into onClick below.
        tv_button_rule.setOnClickListener(this);

        adapter = new FindNestedRankingAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Tells the RecyclerView that adapter changes never resize the view itself, so it can skip
        // re-measuring itself on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

         adapter.setItems(items);
    }


    @Override
    protected void onLoadData() {

    }

    @Override
    protected void handleData(Object o) {

    }

    @Override
    public void onClick(View view) {
        // The base handler sees every click first; the switch only adds the rule label's case on
        // top of it.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_button_rule:
                LogUtil.log("打榜规则");
                break;
        }
    }

    @Override
    public void success(Object o, Response response) {

    }

    @Override
    public void failure(RetrofitError error) {

    }
}

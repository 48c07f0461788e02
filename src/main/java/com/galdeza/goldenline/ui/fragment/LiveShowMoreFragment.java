/*
 * Shows a vertical list of upcoming programmes built locally rather than fetched. onViewCreated
 * hides the empty view, makes the container background transparent, fills programList with ten
 * generated entries and then attaches a LiveShowMoreListAdapter holding them. Item taps arrive as
 * LiveShowBean: a contentType of 1 opens SubscribeShowVipActivity and any other value opens
 * SubscribeShowActivity. The empty view is found in onCreateView, which the framework runs before
 * onViewCreated uses it.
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

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.activity.SubscribeShowActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowVipActivity;
import com.galdeza.goldenline.ui.adapter.LiveShowMoreListAdapter;
import com.galdeza.goldenline.ui.base.BaseFragment;
import com.galdeza.goldenline.ui.listener.ItemClickListener;
import com.galdeza.goldenline.ui.model.IntensityProgramBean;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.util.DateUtil;
import com.galdeza.goldenline.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 全部预告
 */
public class LiveShowMoreFragment extends BaseFragment implements ItemClickListener<LiveShowBean> {

    @BindView(R.id.list)
    PullableRecyclerView mReyclerView;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.recyclerview_parent)
    FrameLayout layout_parent;

    private LiveShowMoreListAdapter adapter;
    /**
     * Null until loadSampleData assigns a new list; it is rebuilt each time the view is created.
     */
    List<IntensityProgramBean> programList;

    private View emptyView;


    public LiveShowMoreFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_layout_more;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        emptyView = view.findViewById(R.id.empty);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hidden up front, since the generated list always holds ten entries.
        emptyView.setVisibility(View.GONE);
        // An alpha of 00 makes the container fully transparent, so whatever lies behind it shows
        // through.
        layout_parent.setBackgroundColor(Color.parseColor("#00000000"));


        // Must come before initRecyclerView, which passes programList to the adapter; in the other
        // order setItems would receive null.
        loadSampleData();


        LogUtil.log("LiveShowMoreFragment Configs.URL_SERVER = http://api.example");

        initRecyclerView();

    }

    private void initRecyclerView() {
        mReyclerView.setHasFixedSize(true);
        // Keeps up to five off-screen item views ready for reuse before they go to the shared
        // recycled pool.
        mReyclerView.setItemViewCacheSize(5);
        mReyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        adapter = new LiveShowMoreListAdapter(getHostContext());
        adapter.setOnItemClickListener(this);
        mReyclerView.setAdapter(adapter);

        adapter.setItems(programList);

    }

    private void loadSampleData() {
        programList = new ArrayList<>();

        Random r = new Random();

        // Entry i gets a title and description ending in i, video type i+1 (1 to 10), an online
        // count from 1 to 1234 and tag 1.
        for (int i = 0; i < 10; i++) {
            IntensityProgramBean bean = new IntensityProgramBean();
            bean.setTitle("预约节目标题" + i);
            bean.setDes("节目描述 -- " + i);
            bean.setOnline(r.nextInt(1234) + 1);
            bean.setVideoType(i + 1);
            // Every entry gets the result of the same DateUtil call, formatted as yyyy-MM-dd
            // HH:mm:ss.
            bean.setTime(DateUtil.getInstance().getDateString(2, null,
                    "yyyy-MM-dd HH:mm:ss", 0));
            bean.setVideoTag(1);
            // All ten entries share one fixed image URL.
            bean.setUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1487767411741&di=" +
                    "7a2414c1dc68bf1bbf1f558e55fe26ed&imgtype=0&src=http%3A%2F%2F" +
                    "pic2.ooopic.com%2F12%2F13%2F96%2F45bOOOPICe8_1024.jpg");


            programList.add(bean);
        }

    }


    @Override
    public void onItemClick(View v, LiveShowBean item, int position, int index) {
        LogUtil.log("LiveShowMoreFragment onItemClick position = " + position + " liveProgramBean = " + item);
        if (1 == item.getContentType()) {
            // Only the VIP screen also receives the item's live state.
            SubscribeShowVipActivity.start(getHostContext(), item,item.getLiveState());
        } else {
            SubscribeShowActivity.start(getHostContext(), item);
        }
    }
}

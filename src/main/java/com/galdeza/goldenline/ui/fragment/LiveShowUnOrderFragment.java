/*
 * Fragment that shows a pull-to-refresh recycler view from the noplayer refresh layout. Butter
 * Knife binds both widgets, and the view and init hooks only pass through to BaseFragment, so
 * nothing is loaded here.
 */
package com.galdeza.goldenline.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseFragment;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;

public class LiveShowUnOrderFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    PullableRecyclerView mRecyclerView;
    @BindView(R.id.list)
    PullToRefreshLayout mPullToRefreshLayout;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_recyclerview_noplayer;
    }
}

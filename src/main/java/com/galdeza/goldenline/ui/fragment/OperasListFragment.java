/*
 * Paged list of videos for one title and type, shown in a four-column grid with pull-down refresh
 * and pull-up loading. Every load goes through loadOperas. Its callback ends the matching refresh
 * or load-more animation, resets the lists on page 1, wraps each returned record for the adapter
 * and advances page. onRefresh restarts from page 1, while onLoadMore reuses the current page, and
 * onDestroyView detaches backgrounds and child views under the refresh root.
 */
package com.galdeza.goldenline.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.request.DianBoListRequest;
import com.galdeza.goldenline.model.response.DianBoListResponse;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.ui.activity.TheatreInfoActivity;
import com.galdeza.goldenline.ui.adapter.VideoTypeListAdapter;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;
import com.galdeza.goldenline.ui.widget.PlayerListRecyclerView;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ShareUtil;
import com.galdeza.goldenline.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OperasListFragment extends BaseListFragment implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.list)
    protected PlayerListRecyclerView mReyclerView;
    private VideoTypeListAdapter adapter;
    /**
     * records keeps the raw beans and items keeps their wrapped copies; a successful page-1 reply
     * clears both together.
     */
    private List<VideoDemandBean> records = new ArrayList<>();
    private List<RecyclerViewNormalBean> items = new ArrayList<>();
    /**
     * Next page to request. It starts at 1, onRefresh resets it, and it grows only after a reply
     * with at least one record.
     */
    private int page = 1;
    private int type;
    private String title;

    /**
     * Set only by onRefresh and cleared by every reply that reaches success. failure reads it to
     * tell a pull-down refresh on page 1 from the first load.
     */
    private boolean loadingMore = false;

    /**
     * Stores title and type in the arguments, where onCreateView reads them back.
     */
    public static OperasListFragment newInstance(String title, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("type", type);
        OperasListFragment fragment = new OperasListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment created without arguments keeps type 0 and a null title.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            title = args.getString("title");
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        // Items left over from an earlier view are dropped so the new adapter starts empty.
        if (items == null) {
            items = new ArrayList<>();
        }
        if (items.size() > 0) {
            items.clear();
        }

        mPullToRefreshLayout.setOnPullListener(this);
        if (mReyclerView != null) {
            mReyclerView.setHasFixedSize(true);
            mReyclerView.setLayoutManager(new GridLayoutManager(getHostContext(), 4));
            adapter = new VideoTypeListAdapter(getHostContext());
            adapter.setOnItemClickListener(this);
            mReyclerView.setAdapter(adapter);
            adapter.setItems(items);
        }

    }

    private void loadOperas() {
        ApiService apiService = ServiceFactory.create(ApiService.class);

        DianBoListRequest request = new DianBoListRequest(page, 2, type, title);
        apiService.getDianBoList(request, new Callback<DianBoListResponse>() {
            @Override
            public void success(DianBoListResponse dianBoListResponse, Response response) {
                handleResponse(dianBoListResponse, response);
            }

            // Example: on the first load page is 1, so refreshFinish(0) runs. A reply with 12
            // records puts 12 beans of data type 19 into items, hands the list over with setItems
            // and moves page to 2. A later pull-up calls loadMoreFinish(0) and appends only the
            // new beans with addAll. An empty reply turns pull-up off and sets hasMore to false
            // without changing page.
            private void handleResponse(DianBoListResponse response, Response result) {
                loadingMore = false;
                if (page == 1) {
                    mPullToRefreshLayout.refreshFinish(0);
                } else {
                    mPullToRefreshLayout.loadMoreFinish(0);
                }
                if (response.getCode() == 0) {
                    List<VideoDemandBean> recordList = response.getRecordList();
                    if (page == 1) {
                        if (items == null) {
                            items = new ArrayList<>();
                        }
                        if (records == null) {
                            records = new ArrayList<>();
                        }
                        records.clear();
                        items.clear();
                        // A fresh first page re-enables the pull-up that an earlier empty page may
                        // have turned off.
                        hasMore = true;
                        mPullToRefreshLayout.setPullUpEnable(true);
                    }
                    if (recordList != null && recordList.size() > 0) {
                        records.addAll(recordList);
                        List<RecyclerViewNormalBean> tempDatas = new ArrayList<>();
                        for (int i = 0; i < recordList.size(); i++) {
                            VideoDemandBean videoDemandBean = recordList.get(i);
                            RecyclerViewNormalBean recyclerViewNormalBean = new RecyclerViewNormalBean();
                            recyclerViewNormalBean.setT(videoDemandBean);
                            recyclerViewNormalBean.setDataType(19);
                            tempDatas.add(recyclerViewNormalBean);
                        }
                        items.addAll(tempDatas);
                        if (page == 1) {
                            adapter.setItems(items);
                        } else {
                            adapter.addAll(tempDatas);
                        }
                        page++;
                    } else {
                        mPullToRefreshLayout.setPullUpEnable(false);
                        hasMore = false;
                    }
                    adapter.notifyDataSetChanged();
                    setLoading(true);
                } else {
                    // A non-zero code leaves the lists, page and loading state untouched, apart
                    // from the finished animation and the cleared loadingMore flag.
                    ToastUtil.show(response.getErrMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                setLoading(false);
                error.printStackTrace();
                // A failed refresh ends the pull-down with status 1, a failed first load shows the
                // empty view, and a failed later page ends the load-more with status 1. page is
                // not advanced, so a retry requests the same page.
                if (page == 1 && loadingMore) {
                    mPullToRefreshLayout.refreshFinish(1);
                } else if (page == 1 && !loadingMore) {
                    showEmptyView();
                } else {
                    mPullToRefreshLayout.loadMoreFinish(1);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        loadOperas();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        loadingMore = true;
        LogUtil.log("OperasListFragment onRefresh ");
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // page already points past the last loaded page, so this fetches the next one.
        loadData();
    }

    @Override
    public void onItemClick(View view, Object data, int position, int dataType) {
        super.onItemClick(view, data, position, dataType);
    }

    @Override
    protected void onVideoClick(VideoDemandBean position) {
        // Records with a theatre id of 0 open nothing.
        if (position.getVdTheatreId() != 0) {
            TheatreInfoActivity.start(getActivity(), position.getVdTheatreId());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_recyclerview;
    }

    @Override
    protected void onVideoShare(VideoDemandBean position) {
        super.onVideoShare(position);
        // Shares the video's title, cover and share URL with a fixed subtitle, passing the
        // refresh_root id and 1 as the leading arguments.
        ShareUtil.share(getActivity(), R.id.refresh_root, 1, position.getVdShowTitle(), "正在上演", position.getVdCover(), position.getVdShareUrl());
    }

    @Override
    protected PlayerListRecyclerView getRecyclerView() {
        return mReyclerView;
    }

    @Override
    protected PullToRefreshLayout getRefreshLayout() {
        return mPullToRefreshLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {

            // Cancels Glide loads tied to the root view before the tree under refresh_root is torn
            // down.
            Glide.clear(rootView);
            View CaInRecycleView = rootView.findViewById(R.id.refresh_root);
            releaseViews(CaInRecycleView);

        }
    }

    /**
     * Walks the tree depth first, detaching each background's drawable callback and then removing
     * the children of every ViewGroup. AdapterView subclasses are neither descended into nor
     * cleared, because their removeAllViews throws UnsupportedOperationException.
     */
    private void releaseViews(View view) {

        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }


        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                releaseViews(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }

    }
}

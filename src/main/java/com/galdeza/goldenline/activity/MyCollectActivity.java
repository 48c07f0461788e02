/*
 * Shows the user's favorited videos as a paged list fetched from the favorites list endpoint, with
 * pull-to-refresh, loading more on scroll, and an edit mode for selecting several entries and
 * removing them. onResume and the refresh listener reset the paging state and bump loadGeneration
 * before calling loadData, so responses from before a reset are dropped. dataList is the one store
 * shared by the adapter, the selection handlers and the delete flow, and isLoading drives both the
 * scroll trigger and the adapter's extra footer row. showContent, showEmpty and showNetError
 * choose which of the list, empty and offline panels is visible.
 */
package com.galdeza.goldenline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.base.ApiConfig;
import com.galdeza.goldenline.base.BaseActivity;
import com.galdeza.goldenline.bean.CollectStateInfoBean;
import com.galdeza.goldenline.bean.VideoCollectInfoBean;
import com.galdeza.goldenline.utils.GsonUtil;
import com.galdeza.goldenline.utils.LogUtils;
import com.galdeza.goldenline.utils.TimeUtils;
import com.galdeza.goldenline.utils.ToastUtils;
import com.galdeza.goldenline.utils.UIUtils;
import com.galdeza.goldenline.utils.UserUtils;
import com.galdeza.goldenline.view.ActionSheetDialog;
import com.galdeza.goldenline.view.refresh.RefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class MyCollectActivity extends BaseActivity {

    /**
     * Page number sent to the server, starting at 1; scrolling raises it before a fetch and a
     * failed fetch lowers it again.
     */
    private int pageIndex = 1;
    private RecyclerView recyclerView;
    private VideoCollectAdapter adapter;
    /**
     * True while a list request is in flight; it blocks further scroll-triggered fetches and makes
     * the adapter append a footer row.
     */
    private boolean isLoading = false;
    /**
     * Set once a page comes back empty, after which scrolling no longer asks for more pages.
     */
    private boolean isLastPage = false;
    /**
     * Incremented on every reset; each request captures the value at send time and its callbacks
     * return early if it has changed since.
     */
    private int loadGeneration = 0;
    /**
     * Accumulates every page fetched since the last reset; the adapter reads positions straight
     * from it and each entry carries its own isChoose flag.
     */
    private ArrayList<VideoCollectInfoBean.DataList> dataList = new ArrayList<>();
    private TextView deleteText;
    private View bottomBar;
    private RefreshLayout refreshLayout;
    /**
     * When true, rows show a checkbox and row taps toggle selection instead of opening the video.
     */
    private boolean isEditMode = false;
    private TextView deleteChooseText;
    private View noDataView;
    private View noNetView;
    private View loadingView;
    private ImageView chooseImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    @RequiresApi(api = 21)
    protected void initView(Bundle savedInstanceState) {
        // Reports an analytics event to Umeng each time the screen is built.
        MobclickAgent.onEvent(UIUtils.getContext(), "collect_list");
        loadingView = findViewById(R.id.fl_loading);
        // The loading overlay stays up until the first list callback hides it.
        UIUtils.setLoading(loadingView, true);
        deleteText = (TextView) findViewById(R.id.tv_delete);
        deleteChooseText = (TextView) findViewById(R.id.tv_delete_choose);
        bottomBar = findViewById(R.id.ll_bottom);
        noDataView = findViewById(R.id.ll_no_data);
        noNetView = findViewById(R.id.ll_no_net);
        ((TextView) findViewById(R.id.tv_intro)).setText("暂无收藏记录");
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 with an empty list; raising loadGeneration makes any older
                // request that is still pending discard its result, so stale rows are not appended
                // after the clear.
                dataList.clear();
                isLastPage = false;
                isLoading = true;
                pageIndex = 1;
                loadGeneration++;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                loadData();
                // Fallback that stops the refresh spinner after 5.5 seconds if neither callback
                // has already done so.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                }, 5500);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        // The scroll listener below casts to LinearLayoutManager, so it relies on this manager
        // type.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Load the next page once the end of the list comes within 3 items
                if (!isLoading && totalItemCount < (lastVisibleItem + 3)) {
                    if (!isLastPage) {
                        pageIndex++;
                        loadData();
                        // The flag is set right after loadData; the response arrives later on the
                        // main thread, so it cannot clear the flag before this line runs. The
                        // notify makes getItemCount count the footer row.
                        isLoading = true;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode hides the bottom bar and redraws rows without checkboxes;
                // earlier selections stay in the items but are cleared when edit mode is entered
                // again.
                if (isEditMode) {
                    bottomBar.setVisibility(View.GONE);
                    deleteText.setText("编辑");
                    isEditMode = false;
                    adapter.notifyDataSetChanged();
                } else {
                    bottomBar.setVisibility(View.VISIBLE);
                    deleteText.setText("取消");
                    isEditMode = true;
                    // Entering edit mode always starts with nothing selected, and
                    // refreshChooseState then resets the select-all icon and the count to 0.
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).isChoose = false;
                    }
                    adapter.notifyDataSetChanged();
                    refreshChooseState();
                }
            }
        });
        deleteChooseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation sheet opens only if at least one item is selected; otherwise a
                // toast asks for a selection.
                boolean isAllNoChoose = true;
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isChoose) {
                        isAllNoChoose = false;
                    }
                }
                if (isAllNoChoose) {
                    ToastUtils.show("请至少选择一项取消收藏");
                } else {
                    new ActionSheetDialog(MyCollectActivity.this).builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem("确认取消收藏?", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // Removes selected items in place, sending a delete
                                            // request for each one; i-- keeps the index on the
                                            // element that just moved down. Example: for [A
                                            // chosen, B, C chosen], A is removed at i=0, i returns
                                            // to 0 and now points at B, which is kept, and C is
                                            // then removed at i=1.
                                            for (int i = 0; i < dataList.size(); i++) {
                                                if (dataList.get(i).isChoose) {
                                                    deleteFavorite(dataList.get(i).id);
                                                    dataList.remove(i);
                                                    i--;
                                                }
                                            }
                                            adapter.notifyDataSetChanged();
                                            bottomBar.setVisibility(View.GONE);
                                            deleteText.setText("编辑");
                                            isEditMode = false;
                                            // The success toast and the panel switch happen right
                                            // away, without waiting for the delete requests to
                                            // answer.
                                            ToastUtils.show("删除成功");
                                            if (dataList.size() > 0) {
                                                showContent();
                                            } else {
                                                showEmpty();
                                            }
                                        }
                                    }).show();
                }
            }
        });
        chooseImage = (ImageView) findViewById(R.id.iv_choose);
        chooseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans selection states: when none or only some items are selected, the tap
                // selects every item; when all are selected, it clears them. With an empty list
                // both flags stay true and the first branch runs, showing a count of 0.
                boolean isAllNoChoose = true;
                boolean isAllChoose = true;
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isChoose) {
                        isAllNoChoose = false;
                    } else {
                        isAllChoose = false;
                    }
                }
                if (isAllNoChoose) {
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).isChoose = true;
                    }
                    adapter.notifyDataSetChanged();
                    chooseImage.setImageResource(R.drawable.choose_his);
                    deleteChooseText.setText("取消收藏(" + dataList.size() + ")");
                } else if (isAllChoose) {
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).isChoose = false;
                    }
                    adapter.notifyDataSetChanged();
                    chooseImage.setImageResource(R.drawable.no_choose_his);
                    deleteChooseText.setText("取消收藏(0)");
                } else {
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).isChoose = true;
                    }
                    adapter.notifyDataSetChanged();
                    chooseImage.setImageResource(R.drawable.choose_his);
                    deleteChooseText.setText("取消收藏(" + dataList.size() + ")");
                }

            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Fetches page pageIndex with 10 rows for the current user; the request is tagged with this
     * activity so OkGo can find it by tag.
     */
    private void loadData() {
        PostRequest postRequest = OkGo.post(ApiConfig.BASE_URL + "/favorites/list")
                .tag(this)
                .params("uid", UserUtils.getUserId())
                .params("page", pageIndex)
                .params("rows", 10);
        // Captures the generation at send time so callbacks can detect a reset that happened while
        // the request was pending.
        final int generation = loadGeneration;
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (generation != loadGeneration) {
                    return;
                }
                try {
                    LogUtils.i(pageIndex + "---------get_live_make-------" + s);
                    VideoCollectInfoBean collectInfoBean =
                            GsonUtil.GsonToBean(s, VideoCollectInfoBean.class);
                    // Only a code of 200 changes the list; other codes and parse failures leave
                    // dataList as it is but still fall through to the panel and loading updates
                    // below.
                    if (collectInfoBean.code == 200) {
                        if (collectInfoBean.data != null && collectInfoBean.data.size() > 0) {
                            dataList.addAll(collectInfoBean.data);
                        }
                        // A page with no rows marks the end; a page with fewer than 10 rows does
                        // not, so one more empty request is made before scrolling stops.
                        if (collectInfoBean.data == null || collectInfoBean.data.size() == 0) {
                            isLastPage = true;
                        } else {
                            isLastPage = false;
                        }
                        // The adapter is created on the first successful response rather than in
                        // initView, so code that reads adapter before then must check for null.
                        if (adapter == null) {
                            adapter = new VideoCollectAdapter();
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {

                }

                // Choosing the panel from the total list size means an empty later page still
                // shows the content gathered so far.
                if(dataList.size() == 0){
                    showEmpty();
                }else{
                    showContent();
                }
                UIUtils.setLoading(loadingView,false);
                // Clearing isLoading removes the footer row on the next notify and lets scrolling
                // trigger the next page again.
                isLoading = false;
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (generation != loadGeneration) {
                    return;
                }
                ToastUtils.show("网络异常");
                // Any failed request, including one for a later page, replaces the list with the
                // offline panel.
                showNetError();
                refreshLayout.setRefreshing(false);
                UIUtils.setLoading(loadingView,false);
                isLoading = false;
                // Rolls back the scroll increment so the same page is requested next time.
                // Example: a failed fetch of page 3 sets pageIndex to 2, and the next scroll asks
                // for 3 again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The three show methods each make one of the list, empty or offline panel visible and hide
     * the other two; the edit button shows only with content.
     */
    private void showContent() {
        deleteText.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        noNetView.setVisibility(View.GONE);
    }

    private void showEmpty() {
        deleteText.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        noNetView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }

    private void showNetError() {
        deleteText.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        noNetView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        // Each return to the foreground reloads from page 1, so entries removed elsewhere
        // disappear; the loading overlay covers the list until the response arrives.
        super.onResume();
        UIUtils.setLoading(loadingView,true);
        dataList.clear();
        isLastPage = false;
        isLoading = true;
        pageIndex = 1;
        loadGeneration++;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadData();
    }

    /**
     * Binds dataList into history-style rows; view type 1 is a video row and view type 2 is the
     * footer shown at position dataList.size() while isLoading is true.
     */
    private class VideoCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
                    return new ItemViewHolder(view);
                case 2:
                    View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, parent, false);
                    return new FooterViewHolder(footer);

            }
            return new ItemViewHolder(null);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof ItemViewHolder) {
                final ItemViewHolder itemHolder = (ItemViewHolder) holder;
                itemHolder.titleText.setText(dataList.get(position).vodName);
                Glide.with(UIUtils.getContext()).load(dataList.get(position).vodCoverUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(itemHolder.coverImage);
                // createTime is formatted as month, day, hour and minute.
                String string = UIUtils.getDateToString(dataList.get(position).createTime, "MM月dd日  HH:mm");

                itemHolder.timeText.setText(string);
                // The play-count label in the shared row layout is not used on this screen.
                itemHolder.showCountText.setVisibility(View.GONE);
                try {
                    // duration is a string holding a number of seconds, possibly with a fraction;
                    // it is truncated to int before formatting, and any parse error shows 00:00.
                    itemHolder.durationText.setText(TimeUtils.stringForTime((int) Double.parseDouble(dataList.get(position).duration)));
                } catch (Exception e) {
                    itemHolder.durationText.setText("00:00");
                }

                // The position captured here is the one at bind time; the listeners index dataList
                // with it directly.
                itemHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In edit mode a row tap toggles that item's selection and updates only
                        // this row's icon, then refreshChooseState recounts the whole list for the
                        // bottom bar.
                        if (isEditMode) {
                            if (dataList.get(position).isChoose) {
                                dataList.get(position).isChoose = false;
                                itemHolder.chooseImage.setImageResource(R.drawable.no_choose_his);
                            } else {
                                dataList.get(position).isChoose = true;
                                itemHolder.chooseImage.setImageResource(R.drawable.choose_his);
                            }

                            refreshChooseState();

                        } else {
                            Intent intent1 = new Intent(UIUtils.getContext(), VideoTypeDetailsActivity.class);
                            // Passes the favorite's id as the id extra when opening the video
                            // detail screen.
                            intent1.putExtra("id", dataList.get(position).id);
                            startActivity(intent1);
                        }


                    }
                });
                // Checkbox visibility and icon are set on every bind because recycled holders keep
                // the state of the row they showed before.
                if (MyCollectActivity.this.isEditMode) {
                    itemHolder.chooseImage.setVisibility(View.VISIBLE);
                    if (dataList.get(position).isChoose) {
                        itemHolder.chooseImage.setImageResource(R.drawable.choose_his);
                    } else {
                        itemHolder.chooseImage.setImageResource(R.drawable.no_choose_his);
                    }
                } else {
                    itemHolder.chooseImage.setVisibility(View.GONE);
                }
                itemHolder.chooseImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dataList.get(position).isChoose) {
                            dataList.get(position).isChoose = false;
                            itemHolder.chooseImage.setImageResource(R.drawable.no_choose_his);
                        } else {
                            dataList.get(position).isChoose = true;
                            itemHolder.chooseImage.setImageResource(R.drawable.choose_his);
                        }
                        refreshChooseState();
                    }
                });
            } else if (holder instanceof FooterViewHolder) {

            }
        }

        @Override
        public int getItemCount() {
            // One extra row for the loading footer while a page is being fetched
            if (isLoading) {
                return dataList.size() + 1;
            }
            return dataList.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (isLoading) {
                if (position == dataList.size()) {
                    return 2;
                }
                return 1;
            }
            return 1;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // Makes the footer span a full row in a grid; initView installs a LinearLayoutManager,
            // so this lookup only takes effect if the manager changes.
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return (getItemViewType(position) == 2) ? gridLayoutManager.getSpanCount() : 1;

                    }
                });
            }
        }

        /**
         * Looks up the row's views once per inflated layout so binds do not repeat the
         * findViewById calls.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            ImageView coverImage;
            TextView durationText;
            TextView timeText;
            TextView titleText;
            TextView showCountText;
            ImageView chooseImage;
            LinearLayout container;

            public ItemViewHolder(View itemView) {
                super(itemView);
                container = (LinearLayout) itemView.findViewById(R.id.ll_all);
                chooseImage = (ImageView) itemView.findViewById(R.id.iv_choose);
                coverImage = (ImageView) itemView.findViewById(R.id.iv_cover);
                durationText = (TextView) itemView.findViewById(R.id.tv_time_long);
                timeText = (TextView) itemView.findViewById(R.id.tv_time);
                titleText = (TextView) itemView.findViewById(R.id.tv_title);
                showCountText = (TextView) itemView.findViewById(R.id.tv_show_count);
            }
        }

        class FooterViewHolder extends RecyclerView.ViewHolder {

            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Recomputes the bottom bar from dataList: the select-all icon shows as checked only when
     * every item is chosen and at least one exists; none chosen or a mix shows it unchecked. The
     * label carries the chosen count, e.g. 2 of 5 chosen gives a count of 2.
     */
    private void refreshChooseState() {
        boolean isAnyChoose = false;
        boolean isAnyNoChoose = false;
        int num = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isChoose) {
                num++;
                isAnyChoose = true;
            } else {
                isAnyNoChoose = true;
            }
        }

        if (!isAnyChoose) {
            chooseImage.setImageResource(R.drawable.no_choose_his);
        } else if (!isAnyNoChoose) {
            chooseImage.setImageResource(R.drawable.choose_his);
        } else {
            chooseImage.setImageResource(R.drawable.no_choose_his);
        }
        deleteChooseText.setText("取消收藏(" + num + ")");
    }

    /**
     * Sends a removal request for one video id for the current user; the list has already dropped
     * the item locally, and the response is only logged and parsed.
     */
    private void deleteFavorite(String vid) {
        OkGo.post(ApiConfig.BASE_URL + "/favorites/destroy")
                .params("uid", UserUtils.getUserId())
                .params("vid", vid)
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.i("favorites_no-----" + s);
                        try {
                            CollectStateInfoBean collectStateInfoBean =
                                    GsonUtil.GsonToBean(s, CollectStateInfoBean.class);
                            int code = collectStateInfoBean.code;

                        } catch (Exception e) {

                        }
                    }
                });
    }

}

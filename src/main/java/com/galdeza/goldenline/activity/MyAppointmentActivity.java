/*
 * Shows the signed-in user's appointment list as a paged RecyclerView with pull-to-refresh and
 * loading on scroll. initView wires the views and the refresh and scroll listeners, then requests
 * page 1. loadData posts the request, and its callback appends rows, sets noMoreData, creates or
 * notifies the adapter and switches between the list, empty and network-error views. pageIndex,
 * loading, noMoreData, requestSerial and dataList are shared by the listeners, the callback and
 * the adapter. While loading is true the adapter adds a footer row, and a serial number drops
 * responses from requests that a newer one has replaced.
 */
package com.galdeza.goldenline.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.base.ApiConfig;
import com.galdeza.goldenline.base.BaseActivity;
import com.galdeza.goldenline.bean.VideoListInfoBean;
import com.galdeza.goldenline.utils.GsonUtil;
import com.galdeza.goldenline.utils.LogUtils;
import com.galdeza.goldenline.utils.ToastUtils;
import com.galdeza.goldenline.utils.UIUtils;
import com.galdeza.goldenline.utils.UserUtils;
import com.galdeza.goldenline.view.refresh.RefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class MyAppointmentActivity extends BaseActivity {
    private RecyclerView recyclerView;
    /**
     * 1-based page number sent as page_index. The scroll trigger raises it, a refresh resets it to
     * 1, and an error steps it back by one when it is above 1.
     */
    private int pageIndex = 1;
    /**
     * True while a request is outstanding. It blocks further scroll triggers and makes
     * getItemCount add one footer row.
     */
    private boolean loading = false;
    /**
     * Set once the accumulated rows reach the server's total. It stops scroll paging until a
     * refresh clears it.
     */
    private boolean noMoreData = false;
    /**
     * Raised by every loadData call. A callback whose captured serial differs from it returns
     * early, so a page still in flight when a refresh starts is ignored.
     */
    private int requestSerial = 0;
    private AppointmentAdapter adapter;
    /**
     * Rows of all loaded pages in arrival order; adapter positions index straight into this list.
     */
    private ArrayList<VideoListInfoBean.DataList> dataList = new ArrayList<>();
    private RefreshLayout refreshLayout;
    private View loadingView;
    private View emptyView;
    private View noNetView;

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_appointment;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView(Bundle savedInstanceState) {
        loadingView = findViewById(R.id.fl_loading);
        // The loading overlay stays up until the first success or error callback hides it.
        UIUtils.setLoading(loadingView, true);
        MobclickAgent.onEvent(UIUtils.getContext(), "subscribe_list");

        emptyView = findViewById(R.id.ll_no_data);
        noNetView = findViewById(R.id.ll_no_net);
        TextView textView = (TextView) findViewById(R.id.tv_intro);
        // The shared empty-state layout is reused here, with its text replaced for this screen.
        textView.setText("暂无预约记录");

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Responses append to dataList, so it must be emptied before page 1 is requested
                // again, or rows would be duplicated.
                dataList.clear();
                noMoreData = false;
                loading = true;
                pageIndex = 1;
                if (adapter != null) {
                    // Notifying right after the clear keeps the RecyclerView from holding
                    // positions that no longer exist. With loading true, the count is just the
                    // footer row.
                    adapter.notifyDataSetChanged();
                }
                loadData();

                // Fallback that stops the spinner if no callback has done so within 5500 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                }, 5500); //超时后自动完成刷新
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        //内容布局管理器，RecyclerView的子View摆放
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = layoutManager.getItemCount();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Fires when the last visible position is within two rows of the end. With 10
                // items, position 7 gives 10 < 10 (false) and position 8 gives 10 < 11 (true), so
                // the next page is requested.
                if (!loading && itemCount < (lastPosition + 3) && !noMoreData) {
                    pageIndex++;
                    loadData();
                    // The response arrives later on the main thread, so setting the flag after the
                    // call still blocks repeat triggers until onSuccess or onError clears it.
                    loading = true;
                    // Refreshes the count so that the footer row for the pending page appears.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        pageIndex = 1;
        loadData();
    }

    private void loadData() {
        // Pages are 1-based and hold 10 rows. Each response appends to dataList, so the caller
        // must clear the list before asking for page 1 again. Only the latest request's response
        // is applied.
        final int serial = ++requestSerial;
        // Each request carries the user id, the current page and a page size of 10.
        OkGo.post(ApiConfig.BASE_URL + "/20/api/mwlive/live/get_live_make.do")
                .tag(this)
                .params("user_id", UserUtils.getUserId())
                .params("page_index", pageIndex)
                .params("page_size", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A response to a request that a newer loadData call replaced changes
                        // nothing, not even the loading flag or the spinner.
                        if (serial != requestSerial) {
                            return;
                        }
                        try {
                            LogUtils.i(pageIndex + "---------get_live_make-------" + s);
                            VideoListInfoBean infoBean = GsonUtil.GsonToBean(s, VideoListInfoBean.class);
                            String code = infoBean.code;
                            // Only code "200" changes the list. Other codes, and parse failures
                            // caught below, leave dataList as it was and go on to the view switch.
                            if (code.equals("200")) {
                                if (infoBean.data.data_list.size() > 0) {
                                    dataList.addAll(infoBean.data.data_list);
                                }
                                // Example: with a total of 23, pages bring the size to 10, 20 and
                                // then 23, and 23 >= 23 sets noMoreData so scrolling stops
                                // requesting.
                                if (dataList.size() >= infoBean.data.page.total) {
                                    noMoreData = true;
                                } else {
                                    noMoreData = false;
                                }
                                // The adapter is created on the first successful response; later
                                // responses only notify it.
                                if (adapter == null) {
                                    adapter = new AppointmentAdapter();
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                        }
                        // Runs after success and after a swallowed exception alike, so an empty
                        // list shows the empty view whatever the response code was.
                        if (dataList.size() == 0) {
                            showEmptyView();
                        } else {
                            showListView();
                        }
                        UIUtils.setLoading(loadingView,false);
                        loading = false;
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (serial != requestSerial) {
                            return;
                        }
                        // The error view replaces the list even when earlier pages are already
                        // loaded.
                        ToastUtils.show("网络异常");
                        showNetErrorView();
                        refreshLayout.setRefreshing(false);
                        UIUtils.setLoading(loadingView,false);
                        loading = false;
                        // Stepping back means the next scroll trigger asks for the same page
                        // again. Page 1 is never lowered to 0.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        if (adapter != null) {
                            // With loading now false, this notify removes the footer row.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Only one of the list, empty and network-error views is visible at a time; each show method
     * sets all three.
     */
    private void showListView(){
        refreshLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        noNetView.setVisibility(View.GONE);
    }

    private void showEmptyView(){
        refreshLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        noNetView.setVisibility(View.GONE);
    }

    private void showNetErrorView(){
        refreshLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        noNetView.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the activity's dataList and loading fields directly. View type 1 is an appointment row
     * and type 2 is the loading footer.
     */
    private class AppointmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case 1:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appointment, parent, false);
                    return new ItemViewHolder(view);
                case 2:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, parent, false);
                    return new FooterViewHolder(view);
                default:
                    // getItemViewType only returns 1 or 2, so this adapter never reaches this
                    // branch.
                    return new ItemViewHolder(null);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                final ItemViewHolder viewHolder = (ItemViewHolder) holder;
                final VideoListInfoBean.DataList item = dataList.get(position);
                viewHolder.titleView.setText(item.live_name);
                //直播状态：0预告、1直播、2回放
                if (item.live_status == 0) {//预告
                    // A preview (status 0) shows its subscription count; every other status shows
                    // the watch count.
                    viewHolder.showCountView.setText(item.subscrib_num + "观看");
                } else {
                    viewHolder.showCountView.setText(item.watch_num + "观看");
                }
                // Covers load from live_cover_url, center-cropped, with Glide caching them on
                // disk.
                Glide.with(UIUtils.getContext()).load(item.live_cover_url).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.coverView);
                viewHolder.allLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MyAppointmentActivity.this, VideoDetailsActivity.class);
                        // The detail screen gets the row's id and isrecord flag under the keys
                        // "id" and "isrecord".
                        intent.putExtra("id", item.id);
                        intent.putExtra("isrecord", item.isrecord);
                        startActivity(intent);
                    }
                });
                // create_time is formatted as year/month/day hour:minute and shown as the start
                // time.
                String timeString = UIUtils.getDateToString(item.create_time, "yyyy/MM/dd HH:mm");
                viewHolder.timeView.setText("开始时间：" + timeString);
                if (item.live_status == 1) {//直播
                    viewHolder.stateLayout.setBackgroundResource(R.drawable.zhibo_small);
                } else if (item.live_status == 0) {//预告
                    viewHolder.stateLayout.setBackgroundResource(R.drawable.yugao_small);
                } else if (item.live_status == 2) {//回放
                    viewHolder.stateLayout.setBackgroundResource(R.drawable.huifang_small);
                } else if (item.live_status == 5) {
                    if (item.isrecord.equals("1")) {
                        viewHolder.stateLayout.setBackgroundResource(R.drawable.end_yuyue);
                    } else {
                        viewHolder.stateLayout.setBackgroundResource(R.drawable.huifang_small);
                    }
                }
            } else if (holder instanceof FooterViewHolder) {
            }
        }

        @Override
        public int getItemCount() {
            //正在加载中，增加一个条目
            if (loading) {
                // The extra position is the loading footer; see getItemViewType.
                return dataList.size() + 1;
            } else {
                return dataList.size();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // While loading, the position just past the last data row is the footer, for example
            // position 20 when 20 rows are loaded.
            if (loading && position == dataList.size()) { //加载中布局
                return 2;
            } else {
                return 1; //数据布局
            }
        }

        /**
         * Looks up the appointment row's child views once so that binding does not search again.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            TextView showCountView;
            LinearLayout allLayout;
            ImageView coverView;
            TextView timeView;
            LinearLayout stateLayout;

            public ItemViewHolder(View itemView) {
                super(itemView);
                allLayout = (LinearLayout) itemView.findViewById(R.id.ll_all);
                coverView = (ImageView) itemView.findViewById(R.id.iv_cover);
                titleView = (TextView) itemView.findViewById(R.id.tv_title);
                showCountView = (TextView) itemView.findViewById(R.id.tv_show_count);
                timeView = (TextView) itemView.findViewById(R.id.tv_time);
                stateLayout = (LinearLayout) itemView.findViewById(R.id.ll_state);
            }
        }

        /**
         * The footer inflates its own layout and binds no data.
         */
        class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}

/*
 * Shows the current user's watch history as a paged, pull-to-refresh list and lets the user mark
 * rows and delete them. initViews wires the refresh, scroll, edit, select-all and delete
 * listeners, then makes the first request. loadHistory fetches pages of 10 rows into dataList, and
 * the inner adapter renders that list plus a footer row while the loading flag is set. The flags
 * pageIndex, loading, noMoreData and editMode are shared by the listeners, the network callbacks
 * and the adapter, which reads dataList, loading and editMode directly instead of keeping its own
 * copy. Deletion takes the marked rows out of dataList first and then sends their ids to the
 * server.
 */
package com.galdeza.goldenline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.galdeza.goldenline.bean.StateInfoBean;
import com.galdeza.goldenline.bean.VideohIstoryInfoBean;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

public class MyHistoryActivity extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * Created lazily by the first successful page response, so it is null until then.
     */
    private HistoryAdapter adapter;
    /**
     * One-based page number sent as page_index; the scroll listener raises it before a request and
     * onError lowers it again when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * Incremented by every loadHistory call; each callback compares its captured value with this
     * field so that only the newest request's result is applied.
     */
    private int requestSerial = 0;
    private View emptyView;
    private View loadingView;
    /**
     * Rows shown by the adapter, in server order across all loaded pages; each row's isChoose flag
     * is the selection state in edit mode.
     */
    private ArrayList<VideohIstoryInfoBean.DataList> dataList = new ArrayList<>();
    /**
     * Set once the rows loaded so far reach the server's totalCount; it stops the scroll listener
     * from requesting further pages.
     */
    private boolean noMoreData = false;
    /**
     * True while a page request is outstanding; it blocks further scroll-triggered requests and
     * makes the adapter append a footer row.
     */
    private boolean loading = false;
    private TextView deleteText;
    private TextView deleteChooseText;
    /**
     * When true, rows show a choose icon and taps toggle selection instead of opening the video.
     */
    private boolean editMode = false;
    private View bottomLayout;
    private ImageView chooseImage;
    private RefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_hostory;
    }

    @RequiresApi(api = 21)
    @Override
    protected void initViews(Bundle savedInstanceState) {
        MobclickAgent.onEvent(UIUtils.getContext(), "history_list");
        loadingView = findViewById(R.id.fl_loading);
        // The full-screen loading view stays up until the first request answers, in onSuccess or
        // onError.
        UIUtils.setLoading(loadingView, true);
        emptyView = findViewById(R.id.ll_no_data);
        ((TextView) findViewById(R.id.tv_intro)).setText("暂无历史记录");
        deleteText = (TextView) findViewById(R.id.tv_delete);
        deleteChooseText = (TextView) findViewById(R.id.tv_delete_choose);
        bottomLayout = findViewById(R.id.ll_bottom);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 with an empty list; loading is set before the
                // notify so the adapter shows only the footer row while the first page loads.
                dataList.clear();
                noMoreData = false;
                loading = true;
                pageIndex = 1;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                loadHistory();

                // Stops the refresh spinner after 5500 ms if no response has done so by then.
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
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Worked example: with 10 items and the last visible position 8, 10 < 11 holds and
                // the next page is requested; at position 7, 10 < 10 fails. So loading starts once
                // the second-to-last item is visible.
                LinearLayoutManager linearLayout = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = linearLayout.getItemCount();
                int lastItemPosition = linearLayout.findLastVisibleItemPosition();
                //lastItemPosition + X (X代表第几个就开始加载更多,即倒数第几个就开始刷新)
                if (!loading) {
                    if (itemCount < (lastItemPosition + 3) && !noMoreData) {
                        //加载更多数据
                        pageIndex++;
                        loadHistory();
                        // Setting loading right after queuing the request keeps further scroll
                        // events from requesting the same page twice, and the following notify
                        // makes getItemCount add the footer row.
                        loading = true;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode hides the bottom bar and rebinds rows so their choose icons
                // are hidden; marks are left on the rows.
                if (editMode) {
                    bottomLayout.setVisibility(View.GONE);
                    deleteText.setText("编辑");
                    editMode = false;
                    adapter.notifyDataSetChanged();
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                    deleteText.setText("取消");
                    editMode = true;
                    // Entering edit mode always starts with nothing marked, and updateChooseState
                    // then resets the select-all icon and the count to 0.
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).isChoose = false;
                    }

                    adapter.notifyDataSetChanged();
                    updateChooseState();
                }
            }
        });

        deleteChooseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ids = "";

                // The ids string ends with a trailing comma, for example "3,7,". The selected
                // items stay in dataList until the deletion is confirmed.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isChoose) {
                        ids = ids + dataList.get(i).id + ",";
                    }
                }
                if (TextUtils.isEmpty(ids)) {
                    ToastUtils.show("请至少选择一项删除");
                } else {
                    final String finalIds = ids;
                    // Only after the user confirms in the action sheet are rows removed and the
                    // delete request sent.
                    new ActionSheetDialog(MyHistoryActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem("确认删除?", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Selected items are taken out of dataList in place, and i-- keeps
                            // the element that moves into slot i from being skipped; the empty or
                            // content view is chosen from what remains.
                            for (int i = 0; i < dataList.size(); i++) {
                                if (dataList.get(i).isChoose) {
                                    dataList.remove(i);
                                    i--;
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // The request is sent after the local removal, using the ids collected
                            // before the dialog was shown.
                            deleteHistory(finalIds);
                            bottomLayout.setVisibility(View.GONE);
                            deleteText.setText("编辑");
                            editMode = false;
                            // This toast is shown at once, independent of the server's reply;
                            // deleteHistory shows its own result toast later.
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
                // hasChoosed is true if any row is marked; allNoChoose, despite its name, is true
                // if any row is unmarked.
                boolean hasChoosed = false;
                boolean allNoChoose = false;
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isChoose) {
                        hasChoosed = true;
                    } else {
                        allNoChoose = true;
                    }
                }

                // Three cases: nothing marked marks all, everything marked clears all, and a mix
                // marks all. For 5 rows with 2 marked, the mix case applies and the label becomes
                // "删除历史记录(5)".
                if (!hasChoosed) {
                    // With an empty list this branch also runs; no row changes, the label shows 0
                    // and the icon shows the marked state.
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).isChoose = true;
                    }
                    adapter.notifyDataSetChanged();
                    chooseImage.setImageResource(R.drawable.choose_his);
                    deleteChooseText.setText("删除历史记录(" + dataList.size() + ")");
                } else {
                    if (!allNoChoose) {
                        for (int i = 0; i < dataList.size(); i++) {
                            dataList.get(i).isChoose = false;
                        }
                        adapter.notifyDataSetChanged();
                        chooseImage.setImageResource(R.drawable.no_choose_his);
                        deleteChooseText.setText("删除历史记录(" + 0 + ")");
                    } else {
                        for (int i = 0; i < dataList.size(); i++) {
                            dataList.get(i).isChoose = true;
                        }
                        adapter.notifyDataSetChanged();
                        deleteChooseText.setText("删除历史记录(" + dataList.size() + ")");
                        chooseImage.setImageResource(R.drawable.choose_his);
                    }
                }
            }
        });
        loadHistory();
    }

    /**
     * Recounts the marked rows and updates the bottom bar. The select-all icon shows as marked
     * only when at least one row exists and every row is marked; for 3 rows with 2 marked, the
     * count is 2 and the icon stays unmarked.
     */
    private void updateChooseState() {
        int choose = 0;
        boolean hasChoosed = false;
        boolean allNoChoose = false;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isChoose) {
                choose++;
                hasChoosed = true;
            } else {
                allNoChoose = true;
            }
        }
        if (!hasChoosed) {
            chooseImage.setImageResource(R.drawable.no_choose_his);
        } else {
            if (!allNoChoose) {
                chooseImage.setImageResource(R.drawable.choose_his);
            } else {
                chooseImage.setImageResource(R.drawable.no_choose_his);
            }
        }
        deleteChooseText.setText("删除历史记录(" + choose + ")");
    }

    /**
     * Shows the list and the edit button together and hides the empty view; showEmpty does the
     * opposite, so the edit button is hidden when there is nothing to edit.
     */
    private void showContent() {
        deleteText.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    private void showEmpty() {
        deleteText.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Requests one page of 10 records for pageIndex and appends the results to dataList; callers
     * set pageIndex before calling. Only the latest request's response is applied.
     */
    private void loadHistory() {
        // The pre-increment both advances the shared counter and captures this request's own
        // number for the callbacks below.
        final int serial = ++requestSerial;

        // tag(this) labels the request with this activity in OkGo, so it can be matched by tag.
        OkGo.get(ApiConfig.BASE_URL + "/20/api/mwlive/userwatch/get_watch_his.do").tag(this)
                .params("user_id", UserUtils.getUserId())
                .params("page_index", pageIndex)
                .params("page_size", 10).execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response rawResponse) {
                // A response from an older request, such as a page that was still loading when a
                // refresh began, is dropped here without touching any state.
                if (serial != requestSerial) {
                    return;
                }
                try {
                    LogUtils.i("---------get_watch_his-------" + response);

                    VideohIstoryInfoBean bean = GsonUtil.GsonToBean(response, VideohIstoryInfoBean.class);
                    // Rows are appended only for code "200"; for any other code or a parse
                    // exception, the list is left as it was and the flags below are still reset.
                    if (bean.code.equals("200")) {
                        showContent();
                        if (bean.data.data.size() > 0) {
                            dataList.addAll(bean.data.data);
                        }
                        // No further pages are requested once the rows received so far reach
                        // totalCount. For example, totalCount 15 stops paging after the second
                        // page of 10 and 5 rows.
                        if (bean.data.totalCount <= dataList.size()) {
                            noMoreData = true;
                        } else {
                            noMoreData = false;
                        }
                        // The first successful page attaches the adapter; later pages only notify
                        // it.
                        if (adapter == null) {
                            adapter = new HistoryAdapter();
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                }
                // Runs for every current response, including failed parses, so the loading view,
                // the loading flag and the spinner are always cleared.
                if (dataList.size() == 0) {
                    showEmpty();
                } else {
                    showContent();
                }
                UIUtils.setLoading(loadingView, false);
                // The adapter is not notified after this change, so a footer added during loading
                // stays counted until the next notify.
                loading = false;
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (serial != requestSerial) {
                    return;
                }
                ToastUtils.show("网络异常");
                // Rows of earlier pages stay shown when a later page fails.
                if (dataList.size() == 0) {
                    showEmpty();
                }
                refreshLayout.setRefreshing(false);
                UIUtils.setLoading(loadingView, false);
                loading = false;
                // Stepping pageIndex back means the next scroll past the end asks for the same
                // failed page again instead of skipping it; page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                if (adapter != null) {
                    // Rebinding after loading is cleared removes the footer row.
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Sends the comma-separated ids, trailing comma included, together with the user id, and
     * reports the outcome with a toast. Nothing is sent when the user is not logged in, though the
     * rows have already been removed from the screen.
     */
    private void deleteHistory(String ids) {
        if (UserUtils.isLogined()) {
            OkGo.post(ApiConfig.BASE_URL + "/20/api/mwlive/userwatch/delete_watch_his.do").tag(this)
                    .params("user_id", UserUtils.getUserId())
                    .params("ids", ids).execute(new StringCallback() {
                @Override
                public void onSuccess(String response, Call call, Response rawResponse) {
                    LogUtils.i("create_watch_his-------" + response);
                    try {
                        StateInfoBean bean = GsonUtil.GsonToBean(response, StateInfoBean.class);
                        // A code other than "200" or a response that fails to parse both count as
                        // failure.
                        if (bean.code.equals("200")) {
                            ToastUtils.show("删除成功");
                        } else {
                            ToastUtils.show("删除失败");
                        }
                    } catch (Exception e) {
                        ToastUtils.show("删除失败");
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ToastUtils.show("网络异常");

                }
            });

        }
    }

    private class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Row items use LinearLayoutManager.VERTICAL as their view type id and the footer uses
            // 2, matching getItemViewType.
            switch (viewType) {
                case LinearLayoutManager.VERTICAL:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
                    HistoryHolder holder = new HistoryHolder(view);
                    return holder;
                case 2:
                    View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, parent, false);
                    FooterHolder footerHolder = new FooterHolder(footerView);
                    return footerHolder;
            }
            return new HistoryHolder(null);
        }

        /**
         * Splits a number of seconds into hours, minutes and seconds. For example 3725 gives
         * 1时02分05秒, and 125 gives 02分05秒, with the hour part left out when it is zero.
         */
        public String formatDuration(long timeSecond) {
            int seconds = (int) (timeSecond % 60);
            int minutes = (int) ((timeSecond / 60) % 60);
            int hours = (int) (timeSecond / 3600);
            StringBuilder sb = new StringBuilder();
            Formatter formatter = new Formatter(sb, Locale.getDefault());
            if (hours > 0) {
                return formatter.format("%d时%02d分%02d秒", hours, minutes, seconds).toString();
            } else {
                return formatter.format("%02d分%02d秒", minutes, seconds).toString();
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof HistoryHolder) {
                final HistoryHolder historyHolder = (HistoryHolder) holder;
                historyHolder.titleText.setText(dataList.get(position).vodName);
                Glide.with(UIUtils.getContext()).load(dataList.get(position).vodCoverUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(historyHolder.coverImage);

                // The watched time arrives as a numeric string that may hold a fraction; it is cut
                // to whole seconds before formatting.
                int watchDuration = (int) Double.parseDouble(dataList.get(position).watchs);
                historyHolder.watchCountText.setText("已观看" + formatDuration(watchDuration));
                // The show-count view is always hidden on this screen.
                historyHolder.showCountText.setVisibility(View.GONE);
                try {
                    // A duration that cannot be parsed is shown as "00:00" instead.
                    int duration = (int) Double.parseDouble(dataList.get(position).duration);
                    historyHolder.durationText.setText(TimeUtils.stringForTime(duration));
                } catch (Exception e) {
                    historyHolder.durationText.setText("00:00");
                }
                // The listener is replaced on every bind, so a recycled view acts on the row it
                // currently shows.
                historyHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editMode) {
                            // The icon is updated directly rather than through a notify, and
                            // updateChooseState keeps the bottom-bar count and the select-all icon
                            // in step.
                            if (dataList.get(position).isChoose) {
                                dataList.get(position).isChoose = false;
                                historyHolder.chooseIcon.setImageResource(R.drawable.no_choose_his);
                            } else {
                                dataList.get(position).isChoose = true;
                                historyHolder.chooseIcon.setImageResource(R.drawable.choose_his);
                            }
                            updateChooseState();
                        } else {
                            // Outside edit mode a tap opens the video detail screen, passing the
                            // row's vodId under the key "id".
                            Intent intent = new Intent(UIUtils.getContext(), VideoTypeDetailsActivity.class);
                            intent.putExtra("id", dataList.get(position).vodId);
                            startActivity(intent);
                        }
                    }
                });
                if (editMode) {
                    historyHolder.chooseIcon.setVisibility(View.VISIBLE);
                    if (dataList.get(position).isChoose) {
                        historyHolder.chooseIcon.setImageResource(R.drawable.choose_his);
                    } else {
                        historyHolder.chooseIcon.setImageResource(R.drawable.no_choose_his);
                    }
                } else {
                    historyHolder.chooseIcon.setVisibility(View.GONE);
                }
                // Tapping the icon toggles the mark whether or not edit mode is on, but the icon
                // is only visible in edit mode.
                historyHolder.chooseIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dataList.get(position).isChoose) {
                            dataList.get(position).isChoose = false;
                            historyHolder.chooseIcon.setImageResource(R.drawable.no_choose_his);
                        } else {
                            dataList.get(position).isChoose = true;
                            historyHolder.chooseIcon.setImageResource(R.drawable.choose_his);
                        }
                        updateChooseState();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // While a page request is outstanding, one extra position is reported for the footer
            // row after the data rows.
            if (loading) {
                return dataList.size() + 1;
            }
            return dataList.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (loading) {
                // Only the position just past the data rows becomes the footer, and only while
                // loading is set.
                if (position == dataList.size()) {// 最后一个item设置为FooterView
                    return 2;
                }
            }
            return LinearLayoutManager.VERTICAL;
        }

        /**
         * Holds the views of one history row, looked up once when the row is inflated.
         */
        class HistoryHolder extends RecyclerView.ViewHolder {
            ImageView coverImage;
            TextView titleText;
            TextView durationText;
            TextView watchCountText;
            LinearLayout contentLayout;
            ImageView chooseIcon;
            TextView showCountText;


            public HistoryHolder(View view) {
                super(view);
                contentLayout = (LinearLayout) view.findViewById(R.id.ll_all);
                chooseIcon = (ImageView) view.findViewById(R.id.iv_choose);
                coverImage = (ImageView) view.findViewById(R.id.iv_cover);
                durationText = (TextView) view.findViewById(R.id.tv_time_long);
                watchCountText = (TextView) view.findViewById(R.id.tv_time);
                titleText = (TextView) view.findViewById(R.id.tv_title);
                showCountText = (TextView) view.findViewById(R.id.tv_show_count);
            }
        }

        /**
         * Holds the footer view, which carries no data and needs no binding.
         */
        class FooterHolder extends RecyclerView.ViewHolder {
            public FooterHolder(View view) {
                super(view);
            }
        }

    }

    /**
     * Left empty; all setup, including the first request, happens in initViews.
     */
    @Override
    protected void initData() {

    }
}

/*
 * Lists the user's tickets in a pull-to-refresh list with two tabs, one filled from the response's
 * unfinished list and one from its finished list. initViews calls setTicketType(1), which sets the
 * adapter mode and calls loadTickets. The callback merges each page into the shared tickets list
 * and hands that list to ticketAdapter. Tab taps, pull-down refresh and load-more all go through
 * loadTickets, sharing ticketType, page and loading with the callback, whose success handler drops
 * tickets for a tab no longer shown. Tapping a ticket can open its live show, and finish starts
 * MainActivity first when it is not running.
 */
package com.galdeza.goldenline.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.mine.TicketItem;
import com.galdeza.goldenline.model.mine.TicketListRequestBean;
import com.galdeza.goldenline.model.mine.TicketListResponseBean;
import com.galdeza.goldenline.ui.adapter.MyTicketAdapter;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.ui.listener.ItemClickListener;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.util.DensityUtil;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.UserService;
import com.galdeza.libs.util.NetUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * ClassName: MyTicketActivity
 * 票卡信息列表页
 */
public class MyTicketActivity extends BaseActivity implements ItemClickListener<TicketItem>, PullToRefreshLayout.OnPullListener {

    @BindView(R.id.button_back)
    protected ImageButton button_back;
    @BindView(R.id.recycle_ticket)
    protected PullableRecyclerView recycle_ticket;
    @BindView(R.id.ima_button_nopay)
    protected ImageView ima_button_nopay;
    @BindView(R.id.ima_button_used)
    protected ImageView ima_button_used;

    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout pull_to_refresh;

    private ProgressDialog progressDialog;
    @BindView(R.id.errorText)
    TextView errorText;

    /**
     * 1 selects the response's unfinished list and any other value the finished list; it is sent
     * as the request type and checked against each response.
     */
    private int ticketType = 1;//票包状态
    private MyTicketAdapter ticketAdapter;
    private List<TicketItem> tickets = new ArrayList<>();
    private ApiService ticketApi;
    /**
     * Next page to request; reset to 1 on tab change and refresh, and increased by one for each
     * non-empty page received.
     */
    private int page = 1;
    /**
     * Set only by onRefresh and cleared by every response or failure, so a pull-down refresh does
     * not open the progress dialog.
     */
    private boolean loading = false;

    /**
     * Starts the screen with no extras, so finish finds no "push" bundle to forward.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyTicketActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket);
        initViews();
    }

    private void initViews() {
        ticketApi = ServiceFactory.create(ApiService.class);
        button_back.setOnClickListener(this);
        ima_button_nopay.setOnClickListener(this);
        ima_button_used.setOnClickListener(this);

        ticketAdapter = new MyTicketAdapter(this);
        ticketAdapter.setOnItemClickListener(this);
        recycle_ticket.setLayoutManager(new LinearLayoutManager(this));
        recycle_ticket.setItemAnimator(new DefaultItemAnimator());
        recycle_ticket.setHasFixedSize(true);
        pull_to_refresh.setOnPullListener(this);
        // Starts the first load before the adapter is attached; this works because the response
        // arrives after initViews returns.
        setTicketType(ticketType);

        recycle_ticket.setAdapter(ticketAdapter);
    }

    /**
     * Loads whatever page currently holds, so callers must reset page first; the tab buttons set
     * it to 1 before calling.
     */
    private void setTicketType(int status) {
        ticketType = status;
        ticketAdapter.setMode(ticketType);
        loadTickets(ticketType, page);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.button_back:
                finish();
                break;
            case R.id.ima_button_used:
                ima_button_nopay.setBackgroundResource(R.mipmap.ticket_buy);
                ima_button_used.setBackgroundResource(R.mipmap.ticket_finished_press);
                page = 1;
                setTicketType(2);
                break;
            case R.id.ima_button_nopay:
                ima_button_nopay.setBackgroundResource(R.mipmap.ticket_buy_press);
                ima_button_used.setBackgroundResource(R.mipmap.ticket_finished);
                page = 1;
                setTicketType(1);
                break;
            default:
                break;
        }
    }

    /**
     * The callback captures type and pageNum: type to spot a tab change, and pageNum to choose
     * between errorText and a toast and between the refresh and load-more finish calls.
     */
    public void loadTickets(int type, int pageNum) {
        errorText.setVisibility(View.GONE);
        if (!loading && pageNum <= 1) {
            showProgress();
        }
        TicketListRequestBean ticketList = new TicketListRequestBean();
        ticketList.setType(type);
        // The user id is looked up again for every request.
        ticketList.setUserId(getCurrentUserId());
        ticketList.setPage(pageNum);

        // The first page empties the list up front, so a refresh or tab switch drops the old
        // tickets even if the request fails.
        if (pageNum <= 1) {
            tickets.clear();
        }
        LogUtil.log("优惠券请求之前===" + ticketList);
        ticketApi.getTicketList(ticketList, new Callback<TicketListResponseBean>() {
            @Override
            public void success(TicketListResponseBean ticketListResponseBean, Response response) {
                handleTicketResponse(ticketListResponseBean, response);
            }

            @Override
            public void failure(RetrofitError error) {
                loading = false;
                LogUtil.log("请求失败了====" + error.toString());
                ticketAdapter.setItems(tickets);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                // No connection shows player_net_error and any other failure data_error; the
                // gesture ends with result 1, not the 0 used on success.
                if (!NetUtil.checkNetwork(MyTicketActivity.this)) {
                    showError(pageNum, true, true);
                } else {
                    //非网络问题
                    showError(pageNum, true, false);
                }

                if (pageNum > 1) {
                    pull_to_refresh.loadMoreFinish(1);
                } else {
                    pull_to_refresh.refreshFinish(1);
                }
            }

            public void handleTicketResponse(TicketListResponseBean response, Response raw) {
                loading = false;
                // type is the tab this request was made for and ticketType the tab shown now.
                // Whichever branch runs, loading, the dialog and the gesture are still finished
                // below.
                if (type != ticketType) {
                    // The tab changed while this request was pending, so its tickets are dropped.
                } else if (response != null && response.getCode() == 0) {//请求成功

                    List<TicketItem> ticketItems = null;
                    if (type == 1) {
                        ticketItems = response.getUnFinishedList();
                    } else {
                        ticketItems = response.getFinishedList();
                    }

                    if (ticketItems != null && ticketItems.size() > 0) {
                        // page advances for any non-empty page: after page 1 returns tickets, the
                        // next load-more asks for page 2. An empty page leaves it unchanged.
                        page++;

                        // Rows are skipped only when every returned ticket is already in the list
                        // by equals, such as the same page arriving twice. With a partial overlap,
                        // all of the returned tickets are appended.
                        if (!tickets.containsAll(ticketItems)) {
                            tickets.addAll(ticketItems);
                            ticketAdapter.setItems(tickets);
                        }
                    } else {
                        // Empty result: page 1 shows data_null in errorText, and later pages toast
                        // data_no_more.
                        showError(pageNum, false, false);
                        ticketAdapter.setItems(tickets);
                    }
                } else {
                    // A non-zero code toasts the server message; a null body only shows the empty
                    // state.
                    if (response != null && response.getCode() != 0) {
                        ToastUtil.show(response.getErrMsg());
                    }
                    showError(pageNum, false, false);
                    ticketAdapter.setItems(tickets);
                }

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (pageNum > 1) {
                    pull_to_refresh.loadMoreFinish(0);
                } else {
                    pull_to_refresh.refreshFinish(0);
                }
            }
        });
    }

    /**
     * 展示进度对话框
     */
    private void showProgress() {
        LogUtil.log("执行等待ing===========");
        // Indeterminate dialog; setCancelable(true) overrides the false passed to show, so Back
        // closes it but outside taps do not.
        progressDialog = ProgressDialog.show(this, "正在请求数据...", "请稍候...", true, false);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Page 1 errors go to errorText in place of the list. Later pages hide errorText and toast
     * instead, using data_no_more rather than data_null when nothing came back.
     */
    private void showError(int pageNum, boolean error, boolean noNetwork) {
        if (pageNum <= 1) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(getString(error ? (noNetwork ? R.string.player_net_error : R.string.data_error) : R.string.data_null));
        } else {
            errorText.setVisibility(View.GONE);
            ToastUtil.show(getString(error ? (noNetwork ? R.string.player_net_error : R.string.data_error) : R.string.data_no_more));
        }
    }

    //获得当前用户id
    public String getCurrentUserId() {
        return new UserService(this).getUser().getUid();
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // page is reset and loading is set before the call, so page 1 is fetched without the
        // progress dialog.
        page = 1;
        loading = true;
        loadTickets(ticketType, page);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Requests page, which has already advanced past the last non-empty page that arrived.
        loadTickets(ticketType, page);
    }

    @Override
    public void onItemClick(View view, TicketItem item, int position, int flag) {
        // Opens the live show only when both start and end times are present and the price is an
        // integer; otherwise the tap is ignored.
        if (item != null && !TextUtils.isEmpty(item.getLiveShowStartTime()) && !TextUtils.isEmpty(item.getLiveShowEndTime())) {
            try {
                DensityUtil.openLiveShow(this, item.toLiveShowBean());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void finish() {
        // When DensityUtil reports that MainActivity is not running, MainActivity is started
        // before this screen closes. It carries over the "push" bundle from this screen's intent
        // when one exists.
        if (!DensityUtil.isMainActivityAlive(this)) {
            Intent intent = new Intent(this, MainActivity.class);
            Bundle bundle = getIntent().getBundleExtra("push");
            if (bundle != null) {
                intent.putExtra("push", bundle);
            }
            startActivity(intent);
        }
        super.finish();
    }
}

/*
 * Shows the current user's gold transaction records in a pull-to-refresh list. initViews sets up
 * the RecyclerView with pull-down enabled and pull-up disabled, then loadRecords requests the list
 * for the current uid; each pull-down calls loadRecords again. The reply is reversed and handed to
 * the adapter, while empty, failed or rejected replies clear the list and show one of three
 * messages in errorText. Every reply ends the refresh animation, with 0 after a server reply and 1
 * after a failed call.
 */
package com.galdeza.goldenline.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.mine.ExchangeRecordItem;
import com.galdeza.goldenline.model.mine.RecordListRequestBean;
import com.galdeza.goldenline.model.mine.RecordListResponseBean;
import com.galdeza.goldenline.ui.adapter.WalletTransactionRecordAdapter;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.util.PullLoadScrollListener;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.UserService;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.libs.util.NetUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WalletTransactionRecordActivity extends BaseActivity implements PullToRefreshLayout.OnPullListener,
        PullLoadScrollListener.OnPullListener {


    @BindView(R.id.button_back)
    protected ImageButton button_back;
    @BindView(R.id.recycle_wallet)
    protected PullableRecyclerView recycle_wallet;
    @BindView(R.id.errorText)
    TextView errorText;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout pull_to_refresh;


    private WalletTransactionRecordAdapter recordAdapter;
    /**
     * Holds the last successful reply's list, reversed in place before display.
     */
    private List<ExchangeRecordItem> records;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WalletTransactionRecordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_record);
        initViews();
    }

    private void initViews() {
        button_back.setOnClickListener(this);
        recordAdapter = new WalletTransactionRecordAdapter(this);
        recycle_wallet.setLayoutManager(new LinearLayoutManager(this));
        recycle_wallet.setItemAnimator(new DefaultItemAnimator());
        recycle_wallet.setAdapter(recordAdapter);
        recycle_wallet.addOnScrollListener(new PullLoadScrollListener(this));
        pull_to_refresh.setOnPullListener(this);
        // Only pull-down refresh is enabled, and it reruns loadRecords through onRefresh.
        pull_to_refresh.setPullUpEnable(false);
        pull_to_refresh.setPullDownEnable(true);
        loadRecords();
    }

    public String getCurrentUserId() {
        UserService userService = new UserService(this);
        return userService.getUser().getUid();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;
        }
    }

    @Override
    public void onScroll(int scrollState) {
    }

    public void loadRecords() {
        // Any message from an earlier load is hidden first; it reappears only through showError.
        errorText.setVisibility(View.GONE);
        ApiService apiService = ServiceFactory.createService(ApiService.class);
        RecordListRequestBean bean = new RecordListRequestBean(getCurrentUserId());
        apiService.getRecordList(bean, new Callback<RecordListResponseBean>() {
            @Override
            public void success(RecordListResponseBean recordListResponseBean, Response response) {
                handleRecords(recordListResponseBean, response);
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed call shows the network-error text when NetUtil finds no network, and
                // the data-error text otherwise.
                if(!NetUtil.checkNetwork(WalletTransactionRecordActivity.this)){
                    showError(true,true);
                }else{
                    showError(true,false);
                }
                // Argument 1 follows a failed call, while handleRecords passes 0 after a server
                // reply.
                pull_to_refresh.finishRefresh(1);
            }

        });
    }

    private void handleRecords(RecordListResponseBean recordListResponseBean, Response response) {
        if (recordListResponseBean != null && recordListResponseBean.getCode() == 0) {
            records = recordListResponseBean.getData();
            if (records != null) {
                // Reverses the received order in place before display, e.g. a reply [a, b, c] is
                // listed c, b, a.
                Collections.reverse(records);
            }
            if (records != null && records.size() > 0) {
                recordAdapter.setItems(records);
            } else {
                // An empty or null list still replaces the adapter's items, so rows from an
                // earlier load are cleared, and the empty-data message is shown.
                recordAdapter.setItems(new ArrayList<ExchangeRecordItem>());
                showError(false, false);
            }
        } else {
            if (recordListResponseBean != null) {
                // A rejected reply shows the server's message when a body exists, then is handled
                // like an empty list.
                ToastUtil.show(recordListResponseBean.getErrMsg());
            }
            recordAdapter.setItems(new ArrayList<ExchangeRecordItem>());
            showError(false, false);
        }
        pull_to_refresh.finishRefresh(0);
    }


    private void showError(boolean status, boolean flag) {
        errorText.setVisibility(View.VISIBLE);
        // status chooses failure versus empty: (true, true) gives the network error and (true,
        // false) the data error. Any call with status false gives the empty-data text, whatever
        // flag is.
        errorText.setText(getString(status ? flag ? R.string.player_net_error : R.string.data_error : R.string.data_null));
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        loadRecords();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}

/*
 * Shows a paged list of the logged-in user's gift records: received ones when recordType is "0",
 * given ones when it is "1". onCreateView sets up the load view, session, RecordAdapter and API
 * client. loadData then requests records starting at offset pageIndex, with this fragment as the
 * Retrofit callback. success forwards to onRecordLoaded, which hands the data to handleData or
 * shows the failed state, and onDataLoaded appends each Record through appendRecords.
 */
package com.galdeza.goldenline.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.Record;
import com.galdeza.goldenline.ui.adapter.RecordAdapter;
import com.galdeza.goldenline.ui.base.BaseLoadFragment;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.UserSession;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class GiftFragment extends BaseLoadFragment {
    private ApiService giftApi;
    /**
     * Offset sent with each request. It starts at 0 and grows by the size of every non-empty
     * batch.
     */
    private int pageIndex;
    private RecordAdapter recordAdapter;
    private UserSession session;
    private boolean loggedIn;
    private String recordType;
    /**
     * Type reported by the last non-empty batch; null until one arrives.
     */
    private String lastType;
    @Bind(R.id.fl_content_gift)
    PullableRecyclerView mRecyclerView;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.get_more)
    TextView mGetmore;

    /**
     * Leaves recordType null, so loadData sends no request.
     */
    public GiftFragment() {
    }

    public GiftFragment(String type) {
        recordType = type;
        b(true);
    }

    /**
     * Touches mGetmore and mTitle, so it must run after super.onCreateView has produced the view;
     * both are hidden.
     */
    private void initApi() {
        mGetmore.setVisibility(View.GONE);
        mTitle.setVisibility(View.GONE);
        giftApi = ServiceFactory.build("http://app.backend.example:8080/goldenline-portal-clt", ApiService.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_gifts;
    }

    /**
     * showLoading runs first. When nobody is logged in, or recordType is neither "0" nor "1", no
     * request is sent.
     */
    @Override
    protected void loadData() {
        showLoading();
        if (loggedIn) {
            String userId = session.getUser().getUid();
            if ("0".equals(recordType)) {
                // Both branches send the same user and offset and differ only in "receive" versus
                // "give".
                giftApi.getGiftRecords(userId, "a", "receive", String.valueOf(pageIndex), this);
            } else if ("1".equals(recordType)) {
                giftApi.getGiftRecords(userId, "a", "give", String.valueOf(pageIndex), this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        initLoadView();
        setLoadMoreEnabled(true);
        session = new UserSession(c());
        // Login state is read once here, so loadData uses the state from when the view was
        // created.
        loggedIn = session.isLoggedIn();
        // The adapter outlives view recreation together with pageIndex, so the offset still
        // matches the records it holds.
        if (recordAdapter == null)
            recordAdapter = new RecordAdapter(c(), recordType);
        LinearLayoutManager manager = new LinearLayoutManager(c());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setAdapter(recordAdapter);
        }
        initApi();
        return view;
    }

    /**
     * A null Record or a missing adapter is ignored. Records for the configured direction are
     * appended only when the batch is non-empty, and an empty batch falls through to the last
     * check.
     */
    protected void appendRecords(Record data) {
        if (data != null && recordAdapter != null) {
            if ("0".equals(recordType) && data.getReceiveInventory().size() > 0) {
                recordAdapter.addRecords(data.getReceiveInventory());
                // This holds a running total of loaded records, not the size of the latest batch.
                // A batch of 10 after 20 makes the next request send "30".
                pageIndex += data.getReceiveInventory().size();
                lastType = data.getType();
            } else if ("1".equals(recordType) && data.getGiveInventory().size() > 0) {
                recordAdapter.addRecords(data.getGiveInventory());
                pageIndex += data.getGiveInventory().size();
                lastType = data.getType();
            } else if ("0".equals(lastType)) {
                // Only an empty batch after loaded records says there are no more.
                ToastUtil.show(c(), "没有更多了");
            }
        }
    }

    /**
     * response must be non-null, because its URL is logged before data is checked.
     */
    public void onRecordLoaded(Record data, Response response) {
        LogUtil.debug("record------------url--" + response.getUrl());
        if (data != null) {
            hideLoading();
            handleData(data);
            setLoadResult(true);
        } else {
            setLoadResult(false);
            showLoadFailed();
        }
    }

    @Override
    protected void onDataLoaded(Object data) {
        appendRecords((Record) data);
    }

    /**
     * A network or conversion failure gets the same failed state as a null body.
     */
    @Override
    public void failure(RetrofitError error) {
        setLoadResult(false);
        showLoadFailed();
    }

    @Override
    public void success(Object data, Response response) {
        onRecordLoaded((Record) data, response);
    }
}

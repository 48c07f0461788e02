/*
 * Lists the logged-in user's recharge records in a pullable RecyclerView, loading them page by
 * page through BaseLoadActivity's load cycle. fetchRecords calls the recharge API with the running
 * recordCount and passes this activity as the Retrofit callback. success forwards to
 * onRecordsLoaded, which switches the screen to content or error and reports the outcome to the
 * base class. handleLoadedData appends batches through showRecords, which keeps recordCount and
 * lastType across pages. An edit mode toggled from the title bar shows the delete bar and switches
 * the adapter into edit mode.
 */
package com.galdeza.goldenline.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.Record;
import com.galdeza.goldenline.ui.adapter.RecordAdapter;
import com.galdeza.goldenline.ui.base.BaseLoadActivity;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.UserSession;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 充值界面
 */
public class RechargeActivity extends BaseLoadActivity implements View.OnClickListener, SelectionListener {
    @Bind(R.id.mBack)
    ImageView mBack;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.menu_edit)
    TextView menu_edit;
    @Bind(R.id.linear_delete_layout)
    LinearLayout linear_delete_layout;
    @Bind(R.id.select_all)
    Button select_all;
    @Bind(R.id.delete)
    Button delete;
    /**
     * Type of the last batch that added records; an empty batch shows the no-more toast only when
     * this is "0".
     */
    private String lastType;
    /**
     * 记录数据
     */
    private RecordAdapter recordAdapter;
    /**
     * 判断用户是否登录
     */
    private boolean isLogin;
    private ApiService rechargeApi;

    private UserSession userHelper;
    /**
     * 用户ID
     */
    private String uid;

    /**
     * Total records appended so far. It is sent as the second request argument, so it grows with
     * each page: after batches of 10 and 10 the next request sends "20".
     */
    private int recordCount;

    @Bind(R.id.mList)
    PullableRecyclerView mList;

    /**
     * Starts false and flips on each menu_edit click.
     */
    private boolean editMode;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBack:// 返回
                finish();
                break;
            case R.id.menu_edit:

                // The button text, the delete bar's visibility and animation, and the adapter's
                // mode all follow the new value.
                editMode = !editMode;
                menu_edit.setText(editMode ? "取消" : "编辑");
                if (linear_delete_layout != null) {
                    linear_delete_layout.setVisibility(editMode ? View.VISIBLE : View.GONE);
                    linear_delete_layout.setAnimation(editMode ? AnimationUtils.loadAnimation(this, R.anim.delete_in) : AnimationUtils.loadAnimation(this, R.anim.delete_out));
                }
                if (recordAdapter != null) recordAdapter.setEditMode(editMode);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        // menu_edit starts hidden, although its click listener is still attached in
        // onCreateOptionsMenu.
        menu_edit.setVisibility(View.GONE);

        //下拉，上拉，滚动
        initPullToRefresh();
        setLoadMoreEnabled(true);

        userHelper = new UserSession(RechargeActivity.this);
        isLogin = userHelper.isLogin();//检测是否登陆
        // rechargeApi and uid are set only for a logged-in user; fetchRecords checks isLogin
        // before it touches rechargeApi.
        if (isLogin) {//仅在登陆后初始化
            rechargeApi = ServiceFactory.create("http://app.portal.example:8080/goldenline-portal-clt", ApiService.class);
            uid = userHelper.getUser().getUid();
        }
        LogUtil.d("record--------------isLogin--" + isLogin + "-------1-----" + recordCount);

        // The adapter is created once with type "3" and kept if already present.
        if (recordAdapter == null) {
            recordAdapter = new RecordAdapter(this, "3");
        }

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mList != null) {
            mList.setLayoutManager(mLinearLayoutManager);
            // Fixed size is set because the list's own size does not depend on its item count.
            mList.setHasFixedSize(true);//适配器的内容不改变这能够提高性能
            mList.setAdapter(recordAdapter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mTitle.setText("充值记录");
        mBack.setOnClickListener(this);

        menu_edit.setOnClickListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onPositionChanged(int position) {

    }

    @Override
    public void onSelectAllChanged(boolean selected) {

    }

    protected void showRecords(Record rechargeRecord) {
        // Only batches whose type is "0" are shown; other types are ignored. A non-empty batch
        // adds its size to recordCount, is appended to the adapter and sets lastType to "0". An
        // empty batch shows the toast only if an earlier type-"0" batch loaded.
        if (TextUtils.equals("0", rechargeRecord.getType())) {
            if (rechargeRecord.getRechargeRecord().size() > 0) {
                recordCount += rechargeRecord.getRechargeRecord().size();
                if (recordAdapter != null) {
                    recordAdapter.addRecords(rechargeRecord.getRechargeRecord());
                }
                lastType = rechargeRecord.getType();
            } else if (TextUtils.equals("0", lastType)) ToastUtil.show(this, "没有更多了");
        }
    }

    @Override
    public void success(Object record, Response response) {
        // The response body is cast to Record, so any other type throws ClassCastException here.
        onRecordsLoaded((Record) record, response);
    }

    /**
     * A null record is treated like a network failure: the load is reported as unsuccessful and
     * the error view is shown.
     */
    public void onRecordsLoaded(Record record, Response response) {
        LogUtil.d("rechargeRecord---------------" + "url---"+ response.getUrl());
        if (record != null) {
            showContent();
            setData(record);
            onLoadFinished(true);
        } else {
            onLoadFinished(false);
            showError();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // Ends the load as unsuccessful before showing the error view, in the same order as the
        // null-record path.
        onLoadFinished(false);
        showError();
    }

    @Override
    protected void handleLoadedData(Object record) {
        showRecords((Record) record);
    }

    @Override
    protected void fetchRecords() {
        LogUtil.d("record--------------isLogin--" + isLogin + "-----2-------" + recordCount);
        // When not logged in no request is made, so the load cycle gets no callback.
        if (isLogin)//仅在登陆后请求记录
            rechargeApi.getRechargeRecord("1"+ "", String.valueOf(recordCount), this);
    }
}

/*
 * Shows the user's coupons in a pull-to-refresh list split into three tabs, and can also act as a
 * picker that returns one chosen coupon to the caller. onCreate reads the launch extras and the
 * user id, then initViews requests page 1 of the unused tab. loadCoupons builds each request, and
 * its callback merges the page into the shared coupons list and hands that list to couponAdapter.
 * Tab taps, pull-down refresh and pull-up load-more all go back through loadCoupons, sharing
 * tabType, currentPage and loading with the callback. The success handler drops responses for a
 * tab that is no longer shown.
 */
package com.galdeza.goldenline.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.mine.GaldezaMyCouponPo;
import com.galdeza.goldenline.model.mine.CouponListRequestBean;
import com.galdeza.goldenline.model.mine.CouponListResponseBean;
import com.galdeza.goldenline.model.mine.IPage;
import com.galdeza.goldenline.ui.adapter.CouponAdapter;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.ui.listener.ItemClickListener;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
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
 * Classname: MyCouponActivity
 * 优惠券
 */
public class MyCouponActivity extends BaseActivity implements ItemClickListener<GaldezaMyCouponPo>, PullToRefreshLayout.OnPullListener {

    @BindView(R.id.button_back)
    protected ImageButton button_back;
    @BindView(R.id.ima_button_unused)
    protected ImageView ima_button_unused;
    @BindView(R.id.ima_button_used)
    protected ImageView ima_button_used;
    @BindView(R.id.ima_button_dated)
    protected ImageView ima_button_dated;
    @BindView(R.id.recycle_coupon)
    protected PullableRecyclerView recycle_coupon;
    @BindView(R.id.ll_tab)
    protected LinearLayout ll_tab;
    @BindView(R.id.view_coupon)
    protected View view_coupon;
    @BindView(R.id.pull_to_refresh)
    protected PullToRefreshLayout pull_to_refresh;

    private ProgressDialog progressDialog;
    @BindView(R.id.errorText)
    TextView errorText;

    /**
     * Current tab: 1, 2 or 3 for the unused, used and dated buttons. It is sent as the request's
     * operation type and compared with each successful response to drop stale ones.
     */
    private int tabType = 1;
    /**
     * Shared by every request: page 1 clears it, later pages append to it, and the whole list is
     * handed to the adapter after each response.
     */
    private List<GaldezaMyCouponPo> coupons = new ArrayList<>();//优惠券列表

    //页面类型，为2时选中优惠券后返回结果
    private int selectType = 1;
    //选中的优惠卷为第selectItem个，selectItem < 0 时没有选中的项
    private int selectItem = -1;
    private CouponAdapter couponAdapter;
    private ApiService couponApi;
    /**
     * Next page for load-more; reset to 1 on refresh and on tab change, and advanced from the page
     * info in each response.
     */
    private int currentPage = 1;

    private String userId;
    /**
     * Set by a pull-down refresh and cleared by its response or failure; while it is true,
     * loadCoupons skips the progress dialog.
     */
    private boolean loading = false;

    /**
     * Passes an empty bundle, so initExtras keeps the defaults: normal mode (selectType 1) and no
     * preselected item (-1).
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyCouponActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    /**
     * @param activity  来源
     * @param typeIdx   显示的功能
     * @param position  当前位置
     * @param requestno id
     */
    public static void startForResult(Activity activity, int typeIdx, int position, int requestno) {
        // A typeIdx of 2 turns on picker mode, and position is shown as already selected. The
        // chosen coupon comes back under "result", with its index under "selectItem".
        Intent intent = new Intent(activity, MyCouponActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("typeIdx", typeIdx);
        bundle.putInt("selectItem", position);
        intent.putExtra("data", bundle);
        activity.startActivityForResult(intent, requestno);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // Both calls must come before initViews. initViews reads selectType and selectItem, and its
        // first request sends userId.
        initExtras();//读取传递过来的参数
        loadUserId();//开始获取当前用户id
        initViews();
    }

    /**
     * 展示进度对话框
     */
    private void showProgress() {
        LogUtil.log("执行等待ing===========");
        // The dialog is indeterminate; setCancelable(true) overrides the false passed to show, so
        // Back dismisses it but a tap outside does not.
        progressDialog = ProgressDialog.show(this, "正在请求数据...", "请稍候...", true, false);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

    }


    /**
     * 初始化view
     */
    private void initViews() {
        // Must be created before loadCoupons runs just below, because that call uses couponApi
        // straight away.
        couponApi = ServiceFactory.create(ApiService.class);

        // The callback uses couponAdapter, which is only assigned further down. This works because
        // the response is delivered after initViews returns.
        loadCoupons(1, tabType);
        button_back.setOnClickListener(this);

        ima_button_unused.setOnClickListener(this);
        ima_button_used.setOnClickListener(this);
        ima_button_dated.setOnClickListener(this);
        couponAdapter = new CouponAdapter(this);
        recycle_coupon.setLayoutManager(new LinearLayoutManager(this));
        recycle_coupon.setItemAnimator(new DefaultItemAnimator());
        recycle_coupon.setHasFixedSize(true);

        //默认显示未使用的优惠券
        couponAdapter.setMode(1);
        //设置那个item被选中
        couponAdapter.setSelectedPosition(selectItem);
        couponAdapter.setOnItemClickListener(this);
        //由于进入当前acivity有2种情况,所以对页面做了逻辑分化
        if (selectType == 2) {
            //选择优惠券时隐藏标签栏
            ll_tab.setVisibility(View.GONE);
            // view_coupon is hidden together with the tab bar. Both branches attach the same
            // adapter, so the list itself behaves the same in either mode.
            view_coupon.setVisibility(View.GONE);
            recycle_coupon.setAdapter(couponAdapter);
        } else {
            recycle_coupon.setAdapter(couponAdapter);
        }
        //下拉刷新监听器
        pull_to_refresh.setOnPullListener(this);
    }

    /**
     * The callback captures operationType so the response can be compared with the tab shown when
     * it arrives. page decides whether the list is cleared, which finish call ends the gesture,
     * and whether errors go to errorText or to a toast.
     */
    private void loadCoupons(int page, int operationType) {
        errorText.setVisibility(View.GONE);
        // Only a first-page load that is not a pull-down refresh opens the dialog; load-more and
        // refresh both skip it.
        if (!loading && page <= 1) {
            showProgress();
        }
        CouponListRequestBean request = new CouponListRequestBean();
        request.setOperationType(operationType);
        request.setUserId(userId);
        request.setPage(page);

        // Clearing before the request means a refresh or tab switch discards the old rows even if
        // the request then fails.
        if (page <= 1) {
            coupons.clear();
        }
        LogUtil.log("优惠券请求之前===" + request);
        couponApi.getCouponList(request, new Callback<CouponListResponseBean>() {
            @Override
            public void success(CouponListResponseBean couponListResponseBean, Response response) {
                // Stale response: the user switched tabs after this request went out. It is
                // discarded, and for a load-more the pull-up gesture is still closed with result
                // 0.
                if (operationType != tabType) {
                    if (page > 1) {
                        pull_to_refresh.loadMoreFinish(0);
                    }
                    return;
                }
                handleCouponResponse(couponListResponseBean, response);
            }

            @Override
            public void failure(RetrofitError error) {
                loading = false;
                LogUtil.log("请求失败了====" + error.toString());
                couponAdapter.setItems(coupons);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                // NetUtil separates having no connection from other failures, which picks
                // player_net_error or data_error.
                if (!NetUtil.checkNetwork(MyCouponActivity.this)) {
                    showError(page, true, true);
                } else {
                    //非网络问题
                    showError(page, true, false);
                }

                // Failures end the gesture with result 1 and successes with 0; page 1 ends the
                // pull-down, and later pages end the pull-up.
                if (page > 1) {
                    pull_to_refresh.loadMoreFinish(1);
                } else {
                    pull_to_refresh.refreshFinish(1);
                }
            }

            public void handleCouponResponse(CouponListResponseBean response, Response raw) {
                loading = false;
                if (response != null && response.getCode() == 0) {
                    IPage iPage = response.getRecordList();
                    if (iPage != null) {
                        // currentPage moves past the returned page only while page is below
                        // getCount(). Example with getCount() 3 and getCurrent() matching the
                        // request: page 1 gives currentPage 2, page 2 gives 3, and page 3 leaves
                        // it at 3.
                        if (page < iPage.getCount()) {
                            currentPage = iPage.getCurrent() + 1;
                        }

                        List<GaldezaMyCouponPo> galdezaMyCouponPos = iPage.getRows();
                        if (galdezaMyCouponPos != null && !galdezaMyCouponPos.isEmpty()) {
                            coupons.addAll(galdezaMyCouponPos);
                            couponAdapter.setItems(coupons);
                            // Continuing the example, pages 1 and 2 differ from currentPage and
                            // keep pull-up on, while page 3 equals it and turns pull-up off. An
                            // empty page leaves this setting as it was.
                            if (page == currentPage) {
                                pull_to_refresh.setPullUpEnable(false);
                            } else {

                                pull_to_refresh.setPullUpEnable(true);
                            }
                        } else {

                            // Empty rows: page 1 shows data_null in errorText, and a later page
                            // toasts data_no_more.
                            showError(page, false, false);
                            couponAdapter.setItems(coupons);
                        }
                    } else {

                        showError(page, false, false);
                        couponAdapter.setItems(coupons);
                    }
                } else {
                    // A non-zero code toasts the server's message; a null body only shows the
                    // empty-data state.
                    if (response != null && response.getCode() != 0) {
                        ToastUtil.show(response.getErrMsg());
                    }
                    showError(page, false, false);
                    couponAdapter.setItems(coupons);
                }

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (page > 1) {
                    pull_to_refresh.loadMoreFinish(0);
                } else {
                    pull_to_refresh.refreshFinish(0);
                }
            }
        });
    }

    /**
     * For page 1 or below the message goes into errorText; later pages hide errorText and toast
     * instead, while the earlier rows stay in the list. error picks data_error, or
     * player_net_error when noNetwork, over the empty-data texts.
     */
    private void showError(int page, boolean error, boolean noNetwork) {
        if (page <= 1) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(getString(error ? (noNetwork ? R.string.player_net_error : R.string.data_error) : R.string.data_null));
        } else {
            errorText.setVisibility(View.GONE);
            ToastUtil.show(getString(error ? (noNetwork ? R.string.player_net_error : R.string.data_error) : R.string.data_no_more));
        }
    }

    /**
     * 按钮监听
     *
     * @param v 被点击的view
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.ima_button_unused:
                ima_button_unused.setBackgroundResource(R.mipmap.coupon_unused_press);
                ima_button_used.setBackgroundResource(R.mipmap.coupon_used);
                ima_button_dated.setBackgroundResource(R.mipmap.coupon_dated);
                couponAdapter.setMode(1);

                // Tapping the unused tab reloads only when another tab was shown. tabType is set
                // after loadCoupons returns but before its callback runs, so the response passes
                // the stale check.
                if (tabType == 2 || tabType == 3) {
                    currentPage = 1;
                    loadCoupons(currentPage, 1);
                }
                tabType = 1;
                break;
            case R.id.ima_button_used:
                ima_button_unused.setBackgroundResource(R.mipmap.coupon_unused);
                ima_button_used.setBackgroundResource(R.mipmap.coupon_used_press);
                ima_button_dated.setBackgroundResource(R.mipmap.coupon_dated);
                // tabType changes before loadCoupons, so any response still pending for the
                // previous tab is dropped when it arrives.
                tabType = 2;
                couponAdapter.setMode(2);
                currentPage = 1;
                loadCoupons(currentPage, tabType);
                break;
            case R.id.ima_button_dated:
                ima_button_unused.setBackgroundResource(R.mipmap.coupon_unused);
                ima_button_used.setBackgroundResource(R.mipmap.coupon_used);
                ima_button_dated.setBackgroundResource(R.mipmap.coupon_dated_press);
                tabType = 3;
                couponAdapter.setMode(3);
                currentPage = 1;
                loadCoupons(currentPage, tabType);
                break;

            default:
                break;
        }
    }

    /**
     * 读取 传递过来的参数
     */
    public void initExtras() {
        // Without a "data" bundle the field defaults stay. With one, missing keys give the same
        // defaults, 1 and -1.
        Bundle data = getIntent().getBundleExtra("data");
        if (data != null) {
            selectType = data.getInt("typeIdx", 1);
            selectItem = data.getInt("selectItem", -1);
        }
    }

    /**
     * 获得当前用户的id
     */
    public void loadUserId() {
        // Read once in onCreate; every later request, including refreshes and tab changes, sends
        // this value.
        userId = new UserService(this).getUser().getUid();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Setting loading first keeps the progress dialog off, and currentPage goes back to 1 so
        // the list is rebuilt from the start.
        loading = true;
        currentPage = 1;
        loadCoupons(currentPage, tabType);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Requests currentPage, which handleCouponResponse has already moved to the page after the
        // last one loaded.
        loadCoupons(currentPage, tabType);
    }

    @Override
    public void onItemClick(View view, GaldezaMyCouponPo item, int position, int flag) {
        // Only picker mode reacts to taps: it returns the coupon and its position with RESULT_OK
        // and closes, and in normal mode a tap does nothing. The coupon goes through putExtra, so
        // GaldezaMyCouponPo must be Serializable or Parcelable.
        if (selectType == 2) {
            Log.e("Test", "onItemClick: ");
            Intent data = new Intent();
            data.putExtra("result", item);
            data.putExtra("selectItem", position);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}

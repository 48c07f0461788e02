/*
 * Runs the gold top-up screen: the user picks one of six amounts and WeChat or Alipay, then pay
 * starts a chain of asynchronous calls. An order is created on the order service, and its fields
 * are sent as a payment request to a second service. A successful reply launches the chosen
 * payment SDK. When an EventPayment with status "200" arrives over EventBus, the gold balance is
 * fetched from the server, saved, shown and broadcast. The static payInProgress flag blocks repeat
 * pay taps while this chain runs and is cleared in each failure callback or error branch and when
 * the gold update replies.
 */
package com.galdeza.goldenline.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.api.UserApi;
import com.galdeza.goldenline.model.EventType;
import com.galdeza.goldenline.model.mine.UpdateGoldBalanceBean;
import com.galdeza.goldenline.model.mine.UpdateGoldRequestBean;
import com.galdeza.goldenline.model.mine.WalletRequestBean;
import com.galdeza.goldenline.model.mine.WalletResponseBean;
import com.galdeza.goldenline.pay.AliPayHelper;
import com.galdeza.goldenline.pay.PaymentRequestBuilder;
import com.galdeza.goldenline.pay.WechatPayHelper;
import com.galdeza.goldenline.pay.model.EventPayment;
import com.galdeza.goldenline.pay.model.PayCloudResponse;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.ClickUtil;
import com.galdeza.goldenline.util.DensityUtil;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.UserService;
import com.galdeza.goldenline.util.ToastUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WalletActivity extends BaseActivity {

    @BindView(R.id.button_back)
    protected ImageButton button_back;
    @BindView(R.id.text_right)
    protected TextView text_right;


    @BindView(R.id.tv_wallet_balance)
    protected TextView tv_wallet_balance;
    @BindView(R.id.tv_button_6)
    protected TextView tv_button_6;
    @BindView(R.id.tv_button_12)
    protected TextView tv_button_12;
    @BindView(R.id.tv_button_30)
    protected TextView tv_button_30;
    @BindView(R.id.tv_button_50)
    protected TextView tv_button_50;
    @BindView(R.id.tv_button_128)
    protected TextView tv_button_128;
    @BindView(R.id.tv_button_518)
    protected TextView tv_button_518;
    @BindView(R.id.ima_wx)
    protected ImageView ima_wx;
    @BindView(R.id.ima_zfb)
    protected ImageView ima_zfb;
    @BindView(R.id.button_pay)
    protected Button button_pay;
    @BindView(R.id.rl_button_wx)
    protected RelativeLayout rl_button_wx;
    @BindView(R.id.rl_button_zfb)
    protected RelativeLayout rl_button_zfb;

    /**
     * Charge amount in hundredths of the displayed price, e.g. 3000 for the 30 gold option. The
     * 3000 default matches selectAmount(2) in initViews, so amount and the highlighted option
     * start in step.
     */
    private int amount = 3000;
    /**
     * Labels, prices and amountViews are indexed in parallel by position 0 to 5; selectAmount
     * relies on all three having the same length and order.
     */
    private String[] amountLabels = {
            "6金币",
            "12金币",
            "30金币",
            "50金币",
            "128金币",
            "518金币"
    };
    /**
     * Each price starts with a line break so it renders on a second line under its label; its
     * length is passed to getStyledText along with it.
     */
    private String[] amountPrices = {"\n\u00a56.00", "\n\u00a512.00", "\n\u00a530.00", "\n\u00a550.00", "\n\u00a5128.00","\n\u00a5518.00"};
    private TextView[] amountViews;
    /**
     * Index 0 is the normal amount background and index 1 the selected one, as used by
     * selectAmount.
     */
    private int[] backgroundIds = {R.mipmap.wallet_money, R.mipmap.wallet_money_press};

    /**
     * Static, so it is shared by every instance of this activity. It is set when pay starts and
     * reset by the callbacks below, which stops a second order while one is pending.
     */
    public static boolean payInProgress = false;

    private IWXAPI wxApi;
    private UserService userService;
    private ApiService orderApi;
    private ApiService paymentApi;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // 注册微信API
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Two Retrofit services from different factories: orderApi creates orders and paymentApi
        // submits the payment parameters.
        orderApi = ServiceFactory.createService(ApiService.class);
        paymentApi = ServiceFactory.createPayService(ApiService.class);

        initViews();
        // Registration lets onEvent receive EventPayment posts; it is undone in onDestroy so a
        // destroyed screen stops receiving them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on each resume so loggedIn and the shown balance reflect a login or balance
        // change made while another screen was in front; pay and onEvent read this instance.
        userService = new UserService(this);
        LogUtil.log("=WalletActivity==========="+userService.getUser());
        loggedIn = userService.isDefaultAccount();
        if(loggedIn){
            tv_wallet_balance.setText(userService.getUser().getGoldBalance());
        }
    }



    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private boolean finishOnSuccess;
    private void initViews() {
        userInfo = new UserService(this);
        amountViews = new TextView[]{tv_button_6,tv_button_12,tv_button_30,tv_button_50,tv_button_128,tv_button_518};
        selectAmount(2);

        // Defaults to true, so start(), which sets no extra, gives a screen that closes after a
        // successful top-up.
        finishOnSuccess = getIntent().getBooleanExtra("isFinishWallet",true);

        button_back.setOnClickListener(this);
        text_right.setOnClickListener(this);
        button_pay.setOnClickListener(this);

        rl_button_wx.setOnClickListener(this);
        rl_button_zfb.setOnClickListener(this);

        tv_button_6.setOnClickListener(this);
        tv_button_12.setOnClickListener(this);
        tv_button_30.setOnClickListener(this);
        tv_button_50.setOnClickListener(this);
        tv_button_128.setOnClickListener(this);
        tv_button_518.setOnClickListener(this);
    }

    private void selectAmount(int position) {
        // The first pass gives the selected position one pair of text styles and every other
        // position the second pair; the second pass swaps backgrounds the same way. For example,
        // position 2 highlights the 30 gold option and resets the other five.
        for (int i = 0; i < amountViews.length; i++) {
            if (i == position) {
                amountViews[i].setText(ClickUtil.getStyledText(this, amountLabels[i], amountPrices[i], R.style.textstyle_17_ff633,
                        R.style.textstyle_13_ff6633, amountPrices[i].length()));
            } else {
                amountViews[i].setText(ClickUtil.getStyledText(this, amountLabels[i], amountPrices[i], R.style.textstyle_17_2b2b2b,
                        R.style.textstyle_13_9a9a9a, amountPrices[i].length()));
            }
        }
        for (int i = 0; i < amountViews.length; i++) {
            if (i == position) {
                amountViews[i].setBackgroundResource(backgroundIds[1]);
            } else {
                amountViews[i].setBackgroundResource(backgroundIds[0]);
            }
        }
    }

    /**
     * 1 selects WeChat and 3 Alipay; launchPay treats 1 as WeChat and any other value as Alipay.
     */
    private int payType = 1;
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.text_right:
                LogUtil.log("交易记录");
                // Without a login, RegisterActivity opens instead of the records screen.
                if(loggedIn){
                    WalletTransactionRecordActivity.start(this);
                }else{
                    RegisterActivity.start(this);
                }
                break;
            case R.id.tv_button_6:
                LogUtil.log("选择充值6");
                selectAmount(0);
                // Each amount case passes its index to selectAmount and sets amount to 100 times
                // the gold count, keeping the two in step; a new option must update both.
                amount = 600;
                break;
            case R.id.tv_button_12:
                LogUtil.log("选择充值12");
                selectAmount(1);
                amount = 1200;
                break;
            case R.id.tv_button_30:
                LogUtil.log("选择充值30");
                selectAmount(2);
                amount = 3000;
                break;
            case R.id.tv_button_50:
                LogUtil.log("选择充值50");
                selectAmount(3);
                amount = 5000;
                break;
            case R.id.tv_button_128:
                LogUtil.log("选择充值128");
                selectAmount(4);
                amount = 12800;
                break;
            case R.id.tv_button_518:
                LogUtil.log("选择充值518");
                selectAmount(5);
                amount = 51800;
                break;
            case R.id.rl_button_wx:

                ima_wx.setBackgroundResource(R.mipmap.pay_confirm);
                ima_zfb.setBackgroundResource(R.mipmap.pay_unconfirm);
                payType = 1;
                break;
            case R.id.rl_button_zfb:

                ima_wx.setBackgroundResource(R.mipmap.pay_unconfirm);
                ima_zfb.setBackgroundResource(R.mipmap.pay_confirm);
                payType = 3;
                break;
            case R.id.button_pay:
                // Taps while a payment is pending are ignored. The flag is set before pay runs, so
                // every exit from pay that ends the flow, including the not-logged-in branch, must
                // clear it.
                if (!payInProgress) {
                    payInProgress = true;
                    pay(payType);
                }
                break;
        }
    }

    private boolean loggedIn;
    private void pay(int payType) {
        if(loggedIn){
            WalletRequestBean bean = new WalletRequestBean();
            bean.setTotal_fee(amount);
            bean.setType(payType);
            // Integer division turns the charge back into the gold count, e.g. 12800 / 100 gives
            // 128, which is used twice in the order description.
            String goldNum = amount / 100 + "";
            bean.setBody("正在上演 金币兑换" + goldNum + "元=" + goldNum + "金币");
            bean.setAppId("YOUR_PAY_APP_ID");
            bean.setVer("3.0");
            bean.setUserId(userService.getUser().getUid());
            // Only the order step runs here; success continues in handleOrderResponse from the
            // callback.
            orderApi.createOrder(bean, new Callback<WalletResponseBean>() {
                @Override
                public void success(WalletResponseBean data, Response response) {
                    handleOrderResponse(data, response);
                }

                @Override
                public void failure(RetrofitError error) {
                    payInProgress = false;
                    ToastUtil.show(error.toString());
                    error.printStackTrace();
                    LogUtil.log("失败原因===="+error.toString());
                }
            });
        }else{
            payInProgress = false;
            ToastUtil.show("请先登录");
            RegisterActivity.start(this);
        }

    }

    private void handleOrderResponse(WalletResponseBean bean, Response response) {
        LogUtil.log("返回的bean==="+bean);
        // A code of 0 means the order was created. Anything else, or a null body, ends the flow,
        // clears payInProgress and shows the server message or a generic data error.
        if (bean != null && bean.getCode() == 0) {
            String orderNo =bean.getOut_trade_no();
            int orderAmount = bean.getTotal_fee();
            String orderDesc = bean.getBody();
            String orderNotify = bean.getNotify_url();
            String appId = bean.getAppId();
            String userId = bean.getAccount();
            String orderVersion = bean.getVer();
            int type = bean.getType();
            String orderTime = bean.getTimestamp();
            String orderSign = bean.getSign();
            String orderUid = bean.getUserId();
            // Fields are passed by position: the response's account becomes the userId argument
            // and its userId the final one, so any reordering of requestPayment's parameters must
            // be mirrored here.
            requestPayment(appId, orderNotify, userId, orderNo, orderAmount, orderDesc, type, orderTime, orderVersion, orderSign, orderUid);
        } else {
            payInProgress = false;
            if (bean != null) {
                ToastUtil.show(bean.getErrMsg());
            } else {
                ToastUtil.show(getString(R.string.data_error));
            }
        }
    }
    private void requestPayment(final String appId, String notify, String userId, final String orderNo, final int orderAmount, String orderDesc, final int type, String orderTime, String version, String orderSign, String orderUid) {
        // buildParams takes orderDesc before orderAmount, the reverse of this method's own
        // parameter order, so the two lists cannot be matched by position.
        Map<String, String> params = PaymentRequestBuilder.buildParams(appId, notify, userId, orderNo, orderDesc, orderAmount, type, orderTime, version, orderSign, orderUid);
        // type comes from the order reply and is carried into the callback, so the SDK choice no
        // longer depends on later taps on the payment rows.
        paymentApi.submitPayment(params, new Callback<PayCloudResponse>() {
            @Override
            public void success(PayCloudResponse data, Response response) {
                handlePaymentResponse(type, data, response);
            }

            @Override
            public void failure(RetrofitError error) {
                payInProgress = false;
                ToastUtil.show(getString(R.string.data_error));
            }
        });
    }

    private void handlePaymentResponse(int type, PayCloudResponse data, Response response) {
        // An errorCode of "0" is the only success; other replies clear payInProgress and show a
        // generic error.
        if (data != null && data.getErrorCode().equals("0")) {
            launchPay(type, data);
        } else {
            payInProgress = false;
            ToastUtil.show(getString(R.string.data_error));
        }
    }

    private void launchPay(int type, PayCloudResponse data) {
        // The payment SDK takes over from here; payInProgress stays set until the gold update that
        // follows an EventPayment.
        if (type == 1) {
            //微信支付
            LogUtil.log("微信支付"+amount);
            WechatPayHelper.pay(this, wxApi, data);
        } else {
            //支付宝
            LogUtil.log("支付宝支付"+amount);
            AliPayHelper.pay(this, data);
        }
    }

    @Subscribe
    public void onEvent(EventPayment event) {
        // Only status "200" triggers the balance refresh; other statuses leave this screen
        // unchanged.
        if("200".equals(event.getResultStatus())){
            updateGold(userService.getUser().getUid());
        }
    }

    private UserService userInfo;
    private void updateGold(String uid) {
        UserApi apiService = ServiceFactory.createService(UserApi.class);
        UpdateGoldRequestBean bean = new UpdateGoldRequestBean(uid);
        // The balance is read back from the server by uid rather than computed from the amount
        // just paid.
        apiService.updateGoldBalance(bean, new Callback<UpdateGoldBalanceBean>() {
            @Override
            public void success(UpdateGoldBalanceBean updateGoldBalanceBean, Response response) {
                handleGoldResponse(updateGoldBalanceBean, response);
            }

            @Override
            public void failure(RetrofitError error) {
                payInProgress = false;
                ToastUtil.show("更新金币失败");
            }
        });
    }

    private void handleGoldResponse(UpdateGoldBalanceBean bean, Response response) {
        if (bean != null && bean.getCode() == 0) {
            payInProgress = false;
            // The new balance is saved through userInfo, shown, and posted as an EventType for
            // other subscribers; the screen then closes if finishOnSuccess is set.
            String goldBalance = bean.getData().getGold();
            userInfo.saveGoldBalance(goldBalance);
            tv_wallet_balance.setText(goldBalance);
            EventBus.getDefault().post(new EventType(603,goldBalance));
            if (finishOnSuccess) {
                finish();
            }
        } else {
            payInProgress = false;
            ToastUtil.show("更新金币失败");
        }
    }

    @Override
    public void finish() {
        // When DensityUtil.isAppRunning reports false, MainActivity is started before this screen
        // closes, carrying any "push" bundle from the launching intent. This also applies to the
        // close after a successful top-up.
        if (!DensityUtil.isAppRunning(this)) {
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

/*
 * Shows a booking summary for one live-show seat, lets the user apply a coupon or a card pack, and
 * submits the order through OrderPresenter, which reports back through the OrderView methods.
 * start checks for a login and passes the booking details as Intent extras, and readIntentExtras
 * (called from initView) copies them into fields that onCreate renders. onActivityResult sets
 * discount or useCardPack from the coupon picker (request 272) or the card pack screen (request
 * 273), and submitOrder reads that state to decide what to send. On success the locally stored
 * gold balance is reduced, and a dialog is shown; dismissing it closes the screen and posts an
 * EventBus event.
 */
package com.galdeza.goldenline.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.EventType;
import com.galdeza.goldenline.model.mine.GaldezaMyCouponPo;
import com.galdeza.goldenline.model.response.LeftCardTimesResponse;
import com.galdeza.goldenline.ui.activity.presenter.OrderPresenter;
import com.galdeza.goldenline.ui.activity.view.OrderView;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.ui.widget.SubscribeSucDialog;
import com.galdeza.goldenline.util.ResourceUtil;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.UserService;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

public class ConfirmOrderActivity extends BaseActivity implements OrderView {
    private String hallId;
    private float price;
    private String areaId;
    private String liveTitle;
    private String startTime;
    private String coverUrl;
    private String rowId;
    private String cloneId;
    private String hallName;
    private String liveId;
    private UserService userService;
    private OrderPresenter presenter;

    @BindView(R.id.confirmorder_tv_screen) TextView mScreenNameTv;
    @BindView(R.id.confirmorder_tv_seat) TextView mSeatPosInfoTv;
    @BindView(R.id.confirmorder_tv_num) TextView tv_num;
    @BindView(R.id.confirmorder_tv_price) TextView tv_price;
    @BindView(R.id.confirmorder_btn_pay) Button btn_pay;
    @BindView(R.id.rl_card_pac) RelativeLayout rl_card_pac;
    @BindView(R.id.tv_left_times) TextView tv_left_times;
    @BindView(R.id.tv_card_name) TextView tv_card_name;
    @BindView(R.id.liveshow_content_img) public ImageView img;
    @BindView(R.id.liveshow_content_root) public LinearLayout root;
    @BindView(R.id.liveshow_content_tv_title) public TextView tv_title;
    @BindView(R.id.liveshow_content_tv_online) public TextView tv_online;
    @BindView(R.id.liveshow_content_tv_type) public TextView tv_type;
    @BindView(R.id.liveshow_content_tv_des) public TextView tv_des;
    @BindView(R.id.liveshow_content_img_tag) public ImageView img_tag;
    @BindView(R.id.liveshow_content_img_order) public ImageView img_enter;
    @BindView(R.id.confirmorder_tv_finalprice) TextView tv_finalprice;
    @BindView(R.id.confirmorder_tv_discount_info) TextView tv_discountinfo;
    @BindView(R.id.confirmorder_tv_discount) TextView tv_discount;
    @BindView(R.id.confirmorder_tv_realprice) TextView tv_realprice;
    @BindView(R.id.confirmorder_tv_balance) TextView tv_balance;
    @BindView(R.id.confirmorder_layout_discount) RelativeLayout layout_discount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmorder);
        userService=new UserService(this);
        presenter = new OrderPresenter();
        presenter.attachView(this);
        // The activity is the listener for these three views; onClick tells them apart by view id.
        btn_pay.setOnClickListener(this);
        img_enter.setVisibility(View.GONE);
        layout_discount.setOnClickListener(this);
        rl_card_pac.setOnClickListener(this);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
        // to its minimum size first.
        Drawable drawable = ResourceUtil.getDrawable(this, R.mipmap.index_time_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_online.setCompoundDrawables(drawable , null, null, null);

        // These fields are filled by readIntentExtras through initView; they must be set before
        // this point, or the views get null text.
        tv_online.setText(startTime);
        mScreenNameTv.setText(hallName);
        tv_title.setText(liveTitle);
        // With areaId "A", rowId "3" and cloneId "12" this shows "A区3排12座".
        mSeatPosInfoTv.setText(String.format(Locale.CHINA, "%s区%s排%s座", areaId, rowId, cloneId));
        // Locale.CHINA keeps '.' as the decimal mark, so a price of 35.5 shows as "35.50金币".
        tv_price.setText(String.format(Locale.CHINA, "%.2f金币", price));
        tv_realprice.setText(String.format(Locale.CHINA, "¥%.2f金币", price));
        tv_balance.setText(String.format(Locale.CHINA, "%s金币", userService.getUser().getGoldBalance()));
        // discount is still 0 from its initializer here, so the amount due starts as the full
        // price until a coupon is picked.
        tv_finalprice.setText(String.format(Locale.CHINA, "还需付: %.2f", price - discount));
        Glide.with(this).load(coverUrl).into(img);
    }

    /**
     * Without a logged-in uid (null or empty) it shows a login prompt and opens RegisterActivity
     * instead of this screen. Otherwise each argument travels as an extra under its own name, and
     * the screen is opened for a result with request code 1.
     */
    public static void start(Activity activity, String hallId,String liveId, String areaId, float price, String rowId, String cloneId, String liveTitle, String liveShowDes, String coverUrl, String startTime, String hallName) {
        UserService userService = new UserService(activity);
        if (TextUtils.isEmpty(userService.getUser().getUid())) {
            ToastUtil.show("请先登录");
            RegisterActivity.start(activity);
        } else {
            Intent intent = new Intent(activity, ConfirmOrderActivity.class);
            intent.putExtra("hallId", hallId);
            intent.putExtra("areaId", areaId);
            intent.putExtra("price", price);
            intent.putExtra("rowId", rowId);
            intent.putExtra("cloneId", cloneId);
            intent.putExtra("liveTitle", liveTitle);
            intent.putExtra("startTime", startTime);
            intent.putExtra("coverUrl", coverUrl);
            intent.putExtra("hallName", hallName);
            intent.putExtra("liveId", liveId);
            intent.putExtra("liveShowDes", liveShowDes);
            activity.startActivityForResult(intent, 1);
        }
    }

    /**
     * Coupon state set in onActivityResult: discount is the number of gold coins taken off price,
     * couponId goes out with the order ("" when no coupon was chosen), and selectedCouponIndex (-1
     * for none) is passed back to MyCouponActivity when it is reopened.
     */
    private float discount = 0;
    private String couponId = "";
    private int  selectedCouponIndex = -1;
    private float discountRate;

    /**
     * Reads the extras under the keys start writes; a missing price falls back to 0.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        hallId = intent.getStringExtra("hallId");
        price = intent.getFloatExtra("price",0f);
        areaId = intent.getStringExtra("areaId");
        liveTitle = intent.getStringExtra("liveTitle");
        startTime = intent.getStringExtra("startTime");
        coverUrl = intent.getStringExtra("coverUrl");
        rowId = intent.getStringExtra("rowId");
        cloneId = intent.getStringExtra("cloneId");
        hallName = intent.getStringExtra("hallName");
        liveId   = intent.getStringExtra("liveId");
    }

    /**
     * Tapping the balance opens the wallet.
     */
    @OnClick(R.id.confirmorder_tv_balance) protected void onClickBalance(View view) {
        startActivity(new Intent(this, WalletActivity.class));
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("确认订单");
        // Reading the extras here is what makes hallId, price and the other fields available to
        // onCreate's display code and to submitOrder.
        readIntentExtras();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.confirmorder_layout_discount:
                // Request code 272 must match the coupon case in onActivityResult.
                MyCouponActivity.startForResult(this, 2, selectedCouponIndex, 272);
                break;
            case R.id.rl_card_pac:
                // The current useCardPack goes to the card pack screen, and request code 273
                // routes its reply to the card case in onActivityResult.
                MyCardPacActivity.start(this, useCardPack, 273);
                break;
            case R.id.confirmorder_btn_pay:
                submitOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Set only when the card pack screen returns card info. While it is true, submitOrder orders
     * with the card pack and skips the balance check, and onOrderResult charges nothing.
     */
    private boolean useCardPack = false;
    private LeftCardTimesResponse leftCardInfo;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out, leaves the coupon and card state
        // as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 272:
                    Log.d("test", "onActivityResult: ");
                    GaldezaMyCouponPo result = (GaldezaMyCouponPo) data.getSerializableExtra("result");
                    selectedCouponIndex = data.getIntExtra("selectItem", -1);
                    couponId = result.getCouponId();
                    float substraction = result.getSubstraction();
                    discountRate = result.getMultiplication();
                    // A coupon with no fixed amount is rate-based, with the rate in tenths: price
                    // 50 and multiplication 8 give 50 × (1 − 0.8) = 10 coins off. A fixed amount
                    // of 5 gives 5.
                    discount = substraction == 0 ? price * (1 - 0.1f * discountRate) : substraction;
                    // The discount is capped at the price, so a fixed amount of 60 on a price of
                    // 50 becomes 50 and the amount due never goes below 0.
                    discount = Math.min(discount, price);
                    tv_discount.setText(String.format(Locale.CHINA, "优惠%.2f金币", discount));
                    tv_finalprice.setText(String.format(Locale.CHINA, "还需付: %.2f金币", (price - discount)));
                    // The discount line shows the undiscounted price next to the amount saved.
                    tv_discountinfo.setText(String.format(Locale.CHINA, "%.2f金币", price));
                    break;
                case 273:
                    // A null card_info means no usable card came back; the else branch turns card
                    // pack use off but keeps any coupon discount in the amount shown.
                    leftCardInfo = (LeftCardTimesResponse) data.getExtras().getSerializable("card_info");
                    if (leftCardInfo != null) {// 从“我的卡包页面”返回时，将可用的正在使用的可用卡信息传回来
                        tv_left_times.setText(String.format(getResources().getString(R.string.left_times_order), leftCardInfo.validCount));
                        tv_left_times.setVisibility(View.VISIBLE);
                        tv_card_name.setVisibility(View.VISIBLE);
                        useCardPack = true;
                        // While the card pack is in use, the amount due is shown as 0.00.
                        tv_finalprice.setText(String.format(Locale.CHINA, "还需付: 0.00", (price - discount)));
                    } else {
                        tv_left_times.setVisibility(View.GONE);
                        tv_card_name.setVisibility(View.GONE);
                        useCardPack = false;
                        tv_finalprice.setText(String.format(Locale.CHINA, "还需付: %.2f", (price - discount)));
                    }
                    break;
            }
        }
    }

    /**
     * Card pack orders send the fixed value "miguyueka" in the coupon slot and skip the balance
     * check. Otherwise the discounted price is compared with the stored gold balance, parsed as a
     * float. Price 30, discount 10 and balance "15" give 20 > 15, so no order is made and the user
     * is sent to WalletActivity. With enough balance the order goes out with couponId.
     */
    private void submitOrder() {
        float payPrice = price - discount;
        if (useCardPack) {
            presenter.createOrder(userService.getUser().getUid(), liveId, "miguyueka",
                    userService.getUser().getAvatar(), hallId, areaId, rowId, cloneId);
        } else if (payPrice > Float.parseFloat(userService.getUser().getGoldBalance())) {
            ToastUtil.show("余额不足");
            WalletActivity.start(this);
        } else {
            presenter.createOrder(userService.getUser().getUid(), liveId, couponId,
                    userService.getUser().getAvatar(), hallId, areaId, rowId, cloneId);
        }
    }

    @Override
    public void onOrderResult(boolean result, String msg) {
        if (result) {
            ToastUtil.show("预约成功");
            float payPrice = useCardPack ? 0 : price - discount;
            // The same price minus discount that submitOrder compared against is subtracted here
            // (nothing when the card pack paid). The result is written to both the in-memory user
            // and saveGoldBalance.
            float balance = Float.parseFloat(userService.getUser().getGoldBalance());
            balance -= payPrice;
            // Float-to-string gives one decimal at least: balance "50" minus 20 is stored as
            // "30.0".
            userService.getUser().setGoldBalance(balance + "");
            userService.saveGoldBalance(String.valueOf(balance));
            showSuccessDialog();
        } else {
            // A failure with an empty message shows no feedback at all.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.show(msg);
            }
        }
    }

    /**
     * Status updates are ignored on this screen.
     */
    @Override
    public void onStatus(int status) {}

    @Override
    public void showLoading() {
        // This OrderView hook shows a progress dialog with an order-submitting message;
        // hideLoading dismisses it.
        showProgressDialog("正在提交订单", "请稍候...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    public void showSuccessDialog() {
        SubscribeSucDialog dialog = new SubscribeSucDialog(this);
        dialog.withLayout(R.layout.subscribe_tips_layout)
                .withStyle(1)
                .withCancelable(false)
                .withTime(startTime)
                .withTitle(liveTitle)
                .build()
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Closing the screen and posting the event wait until the dialog is
                        // dismissed. The posted text joins hall, area, row and seat, so hall "2",
                        // area "B", row "4" and seat "7" give "2厅-B区-4排-7座", sent as EventType 33.
                        finish();
                        String result = hallId + "厅-" + areaId + "区-" + rowId + "排-" + cloneId + "座";
                        EventBus.getDefault().post(new EventType(33, result));
                    }
                });
        dialog.show();
    }

}

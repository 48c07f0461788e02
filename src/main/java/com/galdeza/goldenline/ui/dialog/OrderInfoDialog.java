/*
 * Shows a fixed-width dialog for booking a live show. It fills the poster, title, start time,
 * price and gift count from the LiveShowBean, then lets the user confirm, top up or share.
 * Confirming posts a ConfirmOrderRequest through ApiService, and a success code swaps the booking
 * panels for the booked panels and tells the OrderListener. A show priced at zero skips the
 * booking panels and is ordered straight from the constructor, before the dialog is shown. The
 * balance line is filled by showWithBalance or setBalance, and share taps go to the listener by
 * view id.
 */
package com.galdeza.goldenline.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.request.ConfirmOrderRequest;
import com.galdeza.goldenline.model.response.BaseResponse;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.activity.MyTicketActivity;
import com.galdeza.goldenline.ui.activity.WalletActivity;
import com.galdeza.goldenline.util.DateUtil;
import com.galdeza.goldenline.util.DensityUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.UserService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 下单弹窗
 */

public class OrderInfoDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_post)
    ImageView ivPost;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_give_flower)
    TextView tvGiveFlower;
    @BindView(R.id.tv_cost_price)
    TextView tvCostPrice;
    @BindView(R.id.tv_give_title)
    TextView tvGiveTitle;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_confirm_order)
    TextView tvConfirmOrder;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_to_order)
    RelativeLayout rlToOrder;
    @BindView(R.id.rl_to_order_btns)
    RelativeLayout rlToOrderBtns;
    @BindView(R.id.rl_ordered)
    LinearLayout rlOrdered;
    @BindView(R.id.iv_share_wxfriends)
    ImageView ivShareWxfriends;
    @BindView(R.id.iv_share_wxmoments)
    ImageView ivShareWxmoments;
    @BindView(R.id.iv_share_qq)
    ImageView ivShareQq;
    @BindView(R.id.rl_ordered_btns)
    RelativeLayout rlOrderedBtns;
    @BindView(R.id.iv_gift_img)
    ImageView iv_gift_img;
    @BindView(R.id.tv_check_tip)
    TextView tv_check_tip;

    private Activity activity;

    private View contentView;

    private Window window;

    private UserService userService;

    private OrderListener listener;

    private LiveShowBean liveShow;

    /**
     * Text for the balance line; starts as "0" and is replaced by setBalance, or by the user's
     * gold balance in showWithBalance when that is non-empty.
     */
    private String balance = "0";

    /**
     * Set only for zero-price shows, so the success callback does not call showOrdered a second
     * time.
     */
    private boolean free = false;

    /**
     * Becomes true once showOrdered has swapped in the booked panels, and nothing here sets it
     * back to false.
     */
    public boolean ordered = false;


    public OrderInfoDialog(Activity context, LiveShowBean liveShow, OrderListener listener) {
        super(context, R.style.title_message_dialog_out);
        this.activity = context;
        this.listener = listener;
        this.liveShow = liveShow;
        // Views are bound right after inflation so initWindow, called next, can fill them; the
        // window content is attached inside initWindow.
        contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_order_info, null);
        ButterKnife.bind(this, contentView);
        userService = new UserService(activity);
        initWindow();
    }

    private void initWindow() {
        setContentView(contentView);
        window = this.getWindow();
        window.setWindowAnimations(R.style.title_message_dialog_out);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is fixed at 320dp converted to pixels, whatever the screen size.
        params.width = DensityUtil.dpToPx(320F);
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);

        if (this.liveShow != null) {
            if (!TextUtils.isEmpty(liveShow.getOrderTitle())) {
                tvTitle.setText(liveShow.getOrderTitle());
            }
            // Appending "" turns a null image URL into the text "null" instead of handing null to
            // Glide.
            Glide.with(activity).load(liveShow.getOrderImg() + "")
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.default_background)
                    .override(DensityUtil.dpToPx(220f), DensityUtil.dpToPx(180f))
                    .into(ivPost);
            //免费
            if (0 == this.liveShow.getLiveShowPrice()) {
                // The free path orders at construction time, so listener callbacks can fire before
                // showWithBalance is ever called.
                free = true;
                showOrdered();
                confirmOrder();
            } else {
                //展示时间、鲜花数量、鲜花价格
                if (!TextUtils.isEmpty(liveShow.getLiveShowStartTime())) {
                    // Reformats the start time from yyyy-MM-dd HH:mm:ss to yyyy/MM/dd HH:mm,
                    // dropping the seconds; an empty time leaves the layout's own text.
                    tvDate.setText(DateUtil.getInstance().formatDate(this.liveShow.getLiveShowStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));
                }
                Glide.with(activity).load(liveShow.getOrderGiftImg() + "")
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .placeholder(R.drawable.ic_single_flower)
                        .override(DensityUtil.dpToPx(16f), DensityUtil.dpToPx(20f))
                        .into(iv_gift_img);
                // The int cast truncates any fractional part of the price before it becomes text.
                tvCostPrice.setText((int) this.liveShow.getLiveShowPrice() + "");
                tvGiveFlower.setText(this.liveShow.getOrderGiftCount() + "");
            }
        }
    }


    /**
     * 展示弹窗
     */
    public void showWithBalance() {
        // An empty stored balance keeps the previous value, so a value given to setBalance
        // survives; the text is set before show so it appears on first display.
        if (!TextUtils.isEmpty(userService.getUser().getGoldBalance())) {
            balance = userService.getUser().getGoldBalance();
        }
        tvBalance.setText(String.format(activity.getResources().getString(R.string.coin_balance), balance));
        show();

    }

    @OnClick({R.id.tv_check_tip, R.id.tv_balance, R.id.tv_confirm_order,
            R.id.iv_share_wxfriends, R.id.iv_share_wxmoments, R.id.iv_share_qq, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The dialog is dismissed before opening the ticket list, while the wallet case below
            // leaves it open so the user can come back and confirm.
            case R.id.tv_check_tip:
                //查看
                dismiss();
                MyTicketActivity.start(this.activity);
                break;
            case R.id.tv_balance:
                //充值
                WalletActivity.start(this.activity);
                break;
            case R.id.tv_confirm_order:
                //确认下单
                confirmOrder();
                break;
            case R.id.iv_share_wxfriends:
            case R.id.iv_share_wxmoments:
            case R.id.iv_share_qq:
                //微信好友、微信朋友圈、qq
                if (null != listener) {
                    listener.onClick(view.getId());
                }
                break;
            case R.id.iv_close:
                this.dismiss();
                break;
        }
    }


    /**
     * 确认下单
     */
    private void confirmOrder() {

        // Only the user id, live show id and avatar carry values; the other positions are passed
        // as empty strings.
        ConfirmOrderRequest request = new ConfirmOrderRequest(userService.getUser().getUid(),
                this.liveShow.getLiveShowId(), "",
                userService.getUser().getAvatar(), "", "", "", "");

        ServiceFactory.create(ApiService.class).confirmOrder(request, new Callback<BaseResponse>() {
            @Override
            public void success(BaseResponse baseResponse, Response response) {
                handleResponse(baseResponse, response);
            }

            public void handleResponse(BaseResponse baseResponse, Response response) {
                // Code 0 shows the booked view and calls onSuccess; code 3 shows an
                // insufficient-balance toast and opens the wallet, leaving the dialog open with no
                // listener call; any other code shows the server message if present, dismisses and
                // calls onFailure; a null body only toasts and calls onFailure without dismissing.
                if (null != baseResponse) {
                    if (0 == baseResponse.getCode()) {
                        //下单成功
                        if (!free) {
                            showOrdered();
                        }
                        if (null != listener) {
                            listener.onSuccess();
                        }
                    } else if (3 == baseResponse.getCode()) {
                        //余额不足
                        Toast.makeText(activity, "余额不足，请充值！", Toast.LENGTH_SHORT).show();
                        WalletActivity.start(activity);
                    } else {
                        //下单失败
                        if (!TextUtils.isEmpty(baseResponse.getErrMsg())) {
                            Toast.makeText(activity, baseResponse.getErrMsg(), Toast.LENGTH_SHORT).show();
                        }
                        dismiss();
                        if (null != listener) {
                            listener.onFailure();
                        }
                    }

                } else {
                    //请求失败
                    Toast.makeText(activity, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    if (null != listener) {
                        listener.onFailure();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network or conversion errors take the same path as a null body: a retry toast
                // and onFailure, with the dialog left open.
                Toast.makeText(activity, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
                error.printStackTrace();
                if (null != listener) {
                    listener.onFailure();
                }
            }
        });

    }

    /**
     * 查看状态
     */
    private void showOrdered() {
        // Hides both booking panels and shows both booked panels.
        ordered = true;
        rlToOrder.setVisibility(View.GONE);
        rlToOrderBtns.setVisibility(View.GONE);
        rlOrdered.setVisibility(View.VISIBLE);
        rlOrderedBtns.setVisibility(View.VISIBLE);
    }

    public void setBalance(String balance) {
        this.balance = balance;
        // The value is stored even when the balance view is not bound, so showWithBalance can
        // still fall back to it.
        if (null != tvBalance) {
            tvBalance.setText(String.format(activity.getResources().getString(R.string.coin_balance), this.balance));
        }
    }

    /**
     * onSuccess follows a code-0 order, onFailure follows every failed outcome except code 3, and
     * onClick receives the id of the tapped share icon.
     */
    public interface OrderListener {
        void onSuccess();

        void onFailure();

        void onClick(int id);
    }
}

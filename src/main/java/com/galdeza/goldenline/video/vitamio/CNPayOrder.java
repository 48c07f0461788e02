/*
 * Pay wall for a paid programme. setVipProductId asks the server for the order relation. bindPage
 * then either marks the programme paid and tells the listener, or shows the buying options the
 * server returns: membership, free coupon, renewal, single purchase, promotion code. Each option
 * button re-checks the relation through its own callback. When the user is still unpaid, that
 * callback opens the membership page, the payment page or a toast. Closing those pages, or the
 * back stack emptying, loads the relation again. program and listener must be set before any click
 * or server result arrives.
 */
package com.galdeza.goldenline.video.vitamio;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.auth.AuthManager;
import com.galdeza.goldenline.BaseActivity;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.fragment.DetailFragment;
import com.galdeza.goldenline.fragment.LoginFragment;
import com.galdeza.goldenline.fragment.PaymentFragment;
import com.galdeza.goldenline.model.CheckVideoChoicesItem;
import com.galdeza.goldenline.model.CheckVideoChoicesValuesItem;
import com.galdeza.goldenline.model.CheckVideoPage;
import com.galdeza.goldenline.model.CheckVideoResult;
import com.galdeza.goldenline.model.Program;
import com.galdeza.goldenline.util.ApiUtils;
import com.galdeza.goldenline.util.DisplayUtil;
import com.galdeza.goldenline.util.Logger;
import com.google.gson.Gson;

/**
 * 付费节目的订购界面:根据订购关系显示会员、免费卷、单片购买和兑换码等选项
 */
public class CNPayOrder extends RelativeLayout implements FragmentManager.OnBackStackChangedListener, View.OnClickListener {
    /**
     * All five callbacks fetch the same check-video result; they differ only in what happens when
     * it is still unpaid.
     */
    private ResultCallback<CheckVideoPage> loadListener = new CheckLoadCallback(this);
    private ResultCallback<CheckVideoPage> couponListener = new CouponCallback(this);
    private ResultCallback<CheckVideoPage> memberListener = new MemberCallback(this);
    private ResultCallback<CheckVideoPage> singleListener = new SingleCallback(this);
    private ResultCallback<CheckVideoPage> codeListener = new CodeCallback(this);
    /**
     * Set by setVipProductId; clicks, refresh, back-stack changes and the page callbacks all read
     * its ids.
     */
    Program program;
    PayOrderListener listener;
    /**
     * Reset to false whenever a new programme is set, and updated by every bindPage.
     */
    boolean paid = false;
    private CheckVideoResult result;
    Button vipButton;
    private Button singleButton;
    private TextView titleView, loginView;
    private TextView tag1View, tag2View, refreshView;
    private TextView codeView;

    public CNPayOrder(Context context) {
        this(context, null);
    }

    public CNPayOrder(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CNPayOrder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Error code "0" or "0103" counts as paid. Any other code, or a null page, counts as unpaid:
     * the option views are rebuilt from the result, or the generic title and refresh link are
     * shown. The return value lets the option callbacks decide whether to open a page.
     */
    final boolean bindPage(CheckVideoPage page) {
        if (page != null && (page.getErrorCode().equals("0") || page.getErrorCode().equals("0103"))) {
            Logger.log("PAY", "PAY 订购关系 :" + new Gson().toJson(page));
            paid = true;
            if (listener != null) {
                listener.onPaySuccess();
                listener.onPayStateChanged();
            }
        } else {
            if (page != null && page.getResult() != null) {
                result = page.getResult();
                titleView.setText(result.getTitle());

                // Every option is hidden first, so options from an earlier result do not stay
                // visible.
                vipButton.setVisibility(View.INVISIBLE);
                singleButton.setVisibility(View.INVISIBLE);
                codeView.setVisibility(View.INVISIBLE);
                tag1View.setVisibility(View.INVISIBLE);
                tag2View.setVisibility(View.INVISIBLE);
                refreshView.setVisibility(INVISIBLE);

                // The login link shows only for uid 0, which this class treats as not logged in.
                loginView.setVisibility(AuthManager.getInstance(getContext()).getUser().getUid() == 0 ? View.VISIBLE : View.INVISIBLE);
                // member, freeCoupon and recharge all write vipButton, so the last of them in the
                // list decides its text. onClick later reads that text to pick the callback.
                for (CheckVideoChoicesItem item : result.getChoices()) {
                    if (item.getChoiceId().equals("member")) {
                        vipButton.setVisibility(VISIBLE);
                        vipButton.setText("开通会员");
                        vipButton.setBackgroundResource(R.drawable.vip_btn_1);
                    } else if (item.getChoiceId().equals("freeCoupon")) {
                        vipButton.setVisibility(VISIBLE);
                        vipButton.setText("使用会员免费卷");
                        vipButton.setBackgroundResource(R.drawable.vip_btn_1);
                        // With a value of 3 the text reads "剩余免费卷3张"; the span covers indexes 5 to
                        // 6, colouring just the "3" after the five-character prefix.
                        if (item.getValues().size() >= 1) {
                            CheckVideoChoicesValuesItem item1 = item.getValues().get(0);
                            String count = item1.getValue() + "";
                            tag1View.setVisibility(VISIBLE);
                            SpannableStringBuilder tagBuilder = new SpannableStringBuilder("剩余免费卷" + count + "张");
                            ForegroundColorSpan tagFont = new ForegroundColorSpan(0xFF2FC29D);
                            tagBuilder.setSpan(tagFont, 5, count.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tag1View.setText(tagBuilder);
                        }
                    } else if (item.getChoiceId().equals("recharge")) {
                        vipButton.setVisibility(VISIBLE);
                        vipButton.setText("续费会员");
                        vipButton.setBackgroundResource(R.drawable.vip_btn_2);
                        tag1View.setVisibility(VISIBLE);
                        SpannableStringBuilder tagBuilder = new SpannableStringBuilder("剩余免费卷0张");
                        ForegroundColorSpan tagFont = new ForegroundColorSpan(0xFF2FC29D);
                        // Indexes 5 to 6 colour the fixed "0".
                        tagBuilder.setSpan(tagFont, 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tag1View.setText(tagBuilder);
                    } else if (item.getChoiceId().equals("single")) {
                        singleButton.setVisibility(VISIBLE);
                        singleButton.setText("单片购买");
                        if (item.getValues().size() >= 2) {
                            tag2View.setVisibility(VISIBLE);
                            // Values are in hundredths of a yuan: 1990 becomes "19.9" and 990
                            // becomes "9.9".
                            String price1 = item.getValues().get(0).getValue() / 100.0f + "";
                            String price2 = item.getValues().get(1).getValue() / 100.0f + "";
                            SpannableStringBuilder tag2Builder = new SpannableStringBuilder("原价" + price1 + "元 会员价" + price2 + "元");
                            ForegroundColorSpan tag2Font = new ForegroundColorSpan(0xFF2FC29D);
                            // "原价" (2) + "19.9" (4) + "元 会员价" (5) puts the member price at index
                            // 11 = 7 + 4, and the span runs to 14, covering "9.9".
                            tag2Builder.setSpan(tag2Font, 7 + price1.length(), 7 + price1.length() + price2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            StrikethroughSpan sp = new StrikethroughSpan();
                            // Strikes through "原价19.9元", indexes 0 to 7 = 3 + 4.
                            tag2Builder.setSpan(sp, 0, 3 + price1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tag2View.setText(tag2Builder);
                        }
                    } else if (item.getChoiceId().equals("promCode")) {
                        codeView.setVisibility(VISIBLE);
                        codeView.setText("用兑换码观看");
                    }
                }
            } else {
                // Without a result, only a generic title and a refresh link remain.
                titleView.setText("本节目为付费节目");
                refreshView.setVisibility(VISIBLE);
            }
            paid = false;
            // On this unpaid path the listener is used without a null check, so setListener must
            // come first.
            listener.onNotPaid();
        }
        return paid;
    }

    private void initViews() {
        // Inflates into this layout itself; every findViewById below depends on these ids in that
        // layout.
        LayoutInflater.from(getContext()).inflate(R.layout.cnplayer_payorder, this);
        vipButton = (Button) findViewById(R.id.pay_order_btn_1);
        singleButton = (Button) findViewById(R.id.pay_order_btn_2);
        titleView = (TextView) findViewById(R.id.pay_order_title);
        codeView = (TextView) findViewById(R.id.pay_order_code);
        loginView = (TextView) findViewById(R.id.pay_order_login);
        tag1View = (TextView) findViewById(R.id.pay_order_tag_1);
        tag2View = (TextView) findViewById(R.id.pay_order_tag_2);
        refreshView = (TextView) findViewById(R.id.click_refresh);

        vipButton.setOnClickListener(this);
        singleButton.setOnClickListener(this);
        loginView.setOnClickListener(this);
        codeView.setOnClickListener(this);
        refreshView.setOnClickListener(this);

        SpannableStringBuilder sbuilder = new SpannableStringBuilder("已是会员，请登录");
        ForegroundColorSpan sfont = new ForegroundColorSpan(0xFF2FC29D);
        // Indexes 6 to 8 colour "登录", the last two characters of "已是会员，请登录".
        sbuilder.setSpan(sfont, 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginView.setText(sbuilder);
        loginView.setVisibility(AuthManager.getInstance(getContext()).getUser().getUid() == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A null programme is ignored and leaves the current state untouched.
     */
    public void setVipProductId(Program program) {
        if (program != null) {
            paid = false;
            this.program = program;
            ApiUtils.fetchCheckVideo(getContext(), loadListener, this.program.getMediaId(), this.program.getMAM_NodeID(), this.program.getVipFlag());

        }
    }

    /**
     * The page replaces the R.id.foreground container only when hosted in a BaseActivity; closing
     * it reloads the order relation through PaymentCallback.
     */
    final void showPaymentFragment() {
        PaymentFragment fragment = PaymentFragment.newInstance(program.getMediaId());
        fragment.setCallback(new PaymentCallback(this));
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).replaceFragment(R.id.foreground, fragment);
        }
    }

    final void showDetailFragment() {
        DetailFragment fragment = DetailFragment.newInstance(program.getMediaId());
        fragment.setCallback(new DetailCallback(this));
        if (getContext() instanceof BaseActivity)
            ((BaseActivity) getContext()).replaceFragment(R.id.foreground, fragment);
    }

    @Override
    public void onClick(View v) {
        ResultCallback<CheckVideoPage> callback;
        // The vip button's action is chosen from the text bindPage wrote, so those strings must
        // match here.
        switch (v.getId()) {
            case R.id.pay_order_btn_1:
                String state = (String) vipButton.getText();
                if (state.equals("开通会员") || state.equals("续费会员")) {
                    callback = memberListener;
                } else if (state.equals("使用会员免费卷")) {
                    callback = couponListener;
                } else {
                    callback = null;
                }
                break;
            case R.id.pay_order_btn_2:
                callback = singleListener;
                break;
            case R.id.pay_order_login:
                // Without a network connection the tap does nothing.
                if (DisplayUtil.isNetworkAvailable(getContext())) {
                    showLoginFragment();
                }
                return;
            case R.id.pay_order_code:
                callback = codeListener;
                break;
            case R.id.click_refresh:
                // Refresh reloads straight away, with no network or login check.
                refreshView.setVisibility(INVISIBLE);
                ApiUtils.fetchCheckVideo(getContext(), loadListener, program.getMediaId(), program.getMAM_NodeID(), program.getVipFlag());
                return;
            default:
                callback = null;
                break;

        }
        // Purchase paths need a network connection and a logged-in user. checkLogin opens the
        // login page and shows a toast otherwise.
        if (DisplayUtil.isNetworkAvailable(this.getContext()) && checkLogin()) {
            ApiUtils.fetchCheckVideo(getContext(), callback, program.getMediaId(), program.getMAM_NodeID(), program.getVipFlag());
        }
    }

    private void showLoginFragment() {
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).replaceFragment(R.id.foreground, LoginFragment.newInstance(R.id.foreground));
        }
    }

    private boolean checkLogin() {
        boolean isLogin = true;
        // Same uid 0 test as the login link visibility.
        if (AuthManager.getInstance(getContext()).getUser().getUid() == 0) {
            showLoginFragment();
            DisplayUtil.showToast(getContext(), "请先登录");
            isLogin = false;
        }
        return isLogin;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setListener(PayOrderListener listener) {
        this.listener = listener;
    }

    public interface PayOrderListener {
        void onPayStateChanged();

        void onPaySuccess();

        void onNotPaid();
    }

    @Override
    public void onBackStackChanged() {
        // Depth 0 means every overlaid page, such as login or payment, is gone. Login state and
        // order relation are then refreshed. The cast requires the host to be a BaseActivity.
        if (((BaseActivity) getContext()).getNavigator().getDepth() == 0) {
            loginView.setVisibility(AuthManager.getInstance(getContext()).getUser().getUid() == 0 ? View.VISIBLE : View.INVISIBLE);
            ApiUtils.fetchCheckVideo(getContext(), loadListener, program.getMediaId(), program.getMAM_NodeID(), program.getVipFlag());
        }
    }

    /** The order relation as loaded: paid lifts the wall, otherwise the options show. */
    static class CheckLoadCallback extends ResultCallback<CheckVideoPage> {
        /**
         * Shared by the subclasses, which all route the result through bindPage on this view.
         */
        final CNPayOrder order;

        CheckLoadCallback(CNPayOrder order) {
            this.order = order;
        }

        @Override
        public void onResult(CheckVideoPage page) {
            // The paid flag is ignored here; bindPage has already updated the views and the
            // listener.
            order.bindPage(page);
        }
    }

    /** Membership: a user who is not yet paid up gets the membership page. */
    static class MemberCallback extends CheckLoadCallback {
        MemberCallback(CNPayOrder order) {
            super(order);
        }

        @Override
        public void onResult(CheckVideoPage page) {
            // Paid results are handled inside bindPage; the membership page opens only when still
            // unpaid.
            if (!order.bindPage(page)) {
                order.showDetailFragment();
            }
        }
    }

    /** Buying this programme alone: the payment page. */
    static class SingleCallback extends CheckLoadCallback {
        SingleCallback(CNPayOrder order) {
            super(order);
        }

        @Override
        public void onResult(CheckVideoPage page) {
            // Opens the single-purchase payment page only when the re-check still says unpaid.
            if (!order.bindPage(page)) {
                order.showPaymentFragment();
            }
        }
    }

    /** A member's free coupon or a promotion code: the server's order relation decides. */
    static class CouponCallback extends CheckLoadCallback {
        CouponCallback(CNPayOrder order) {
            super(order);
        }

        @Override
        public void onResult(CheckVideoPage page) {
            // A paid result already lifted the wall inside bindPage; still unpaid only shows a
            // toast.
            if (!order.bindPage(page)) {
                DisplayUtil.showToast(order.getContext(), "暂时无法使用");
            }
        }
    }

    /**
     * Promotion codes get exactly the coupon behaviour.
     */
    static class CodeCallback extends CouponCallback {
        CodeCallback(CNPayOrder order) {
            super(order);
        }
    }

    /** Back from the payment or membership page: the order relation is loaded again. */
    static class PaymentCallback implements PaymentFragment.Callback {
        final CNPayOrder order;

        PaymentCallback(CNPayOrder order) {
            this.order = order;
        }

        @Override
        public void onClose() {
            // Uses loadListener, so the reload only refreshes the views and opens no page.
            ApiUtils.fetchCheckVideo(order.getContext(), order.loadListener, order.program.getMediaId(),
                    order.program.getMAM_NodeID(), order.program.getVipFlag());
        }
    }

    /**
     * The membership page closes with the same reload as the payment page.
     */
    static class DetailCallback extends PaymentCallback {
        DetailCallback(CNPayOrder order) {
            super(order);
        }
    }
}

/*
 * Shows a full-screen gift picker for one live session, fetches that session's gift list as soon
 * as it is built, and sends a chosen gift as an award through the API. The gift adapter reports a
 * selection through giftListener, which calls sendGift. A successful send posts a gift message on
 * MessageBus, and then refreshBalance fetches the new gold balance, stores it, updates the balance
 * label and closes the dialog. The balance label shows coinBalance when it is set, and otherwise
 * the gold balance of the user loaded at construction.
 */
package com.galdeza.goldenline.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.api.UserApi;
import com.galdeza.goldenline.model.AwardBean;
import com.galdeza.goldenline.model.GiftInfo;
import com.galdeza.goldenline.model.GiftItem;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.mine.UpdateGoldBalanceBean;
import com.galdeza.goldenline.model.mine.UpdateGoldRequestBean;
import com.galdeza.goldenline.model.request.AwardRequest;
import com.galdeza.goldenline.model.request.LiveGiftsRequest;
import com.galdeza.goldenline.ui.activity.WalletActivity;
import com.galdeza.goldenline.ui.adapter.GiftPagerAdapter;
import com.galdeza.goldenline.ui.model.MsgBean;
import com.galdeza.goldenline.ui.widget.autoscrollviewpager.CircleIndicator;
import com.galdeza.goldenline.util.UserService;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.MessageBus;
import com.galdeza.goldenline.util.ToastUtil;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LiveGiftDialog extends Dialog {

    @BindView(R.id.ibtn_back)
    ImageButton ibtn_back;
    private View             contentView;
    private Window window;
    private Context context;
    @BindView(R.id.ll_dots_container)
    LinearLayout llDotsContainer;
    @BindView(R.id.tv_coin_balance)
    TextView     tvCoinBalance;
    @BindView(R.id.viewpager)
    ViewPager    giftViewPager;
    @BindView(R.id.btn_send_gift)
    Button       btnSendGift;
    private User        user;
    /**
     * Sent with both the gift-list request and every award request; the constructor sets it once.
     */
    private String      liveId             = "";
    /**
     * Holds the latest balance text. While it is empty, show() falls back to the user's stored
     * gold balance; setCoinBalance and a successful refreshBalance fill it.
     */
    String              coinBalance        = "";
    private MsgBean     giftMsg;
    private UserService userService;

    /**
     * Runs from the loadGifts callback, so the views must already be bound. Each page holds three
     * gifts, the page count rounds up, and the indicator gets one dot per page.
     */
    public void showGifts(List<GiftItem> gifts) {
        giftViewPager.setAdapter(new GiftPagerAdapter(context, gifts, btnSendGift,giftListener));
        // Worked example: 7 gifts give 7/3 = 2 full pages with a remainder of 1, so pagesCount is
        // 3. Six gifts give exactly 2, and an empty list gives 0 dots.
        int size = gifts.size()/3;
        int pagesCount =( gifts.size() % 3 > 0)?size+=1:size;
        // Each call builds a new indicator and points it at the pager and at llDotsContainer.
        CircleIndicator indicator = new CircleIndicator(context);
        indicator.setViewPager(giftViewPager);
        indicator.setPageDotGroup(llDotsContainer);
        indicator.setmDrawableResNormal(R.drawable.ic_white_dot);
        indicator.setmDrawableResSelected(R.drawable.ic_gold_dot);
        indicator.setItemsCount(pagesCount);
        indicator.initDots();
    }

    /**
     * Building the dialog already starts the gift request, before show() is ever called.
     */
    public LiveGiftDialog(Activity context,String liveId) {
        super(context, R.style.share);
        this.liveId = liveId;
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_live_gift, null);
        // Binding must come before init, because init and the gift callback write to the bound
        // views.
        ButterKnife.bind(this, contentView);
        init();
    }

    private void init() {
        setContentView(contentView);
        userService = new UserService(context);
        user = userService.getUser();
        window = getWindow();
        window.setWindowAnimations(R.style.share); //覆盖父类dialog弹出动画
        WindowManager.LayoutParams params = window.getAttributes();
        // Both dimensions match the parent, so the dialog window covers the whole screen.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        setCanceledOnTouchOutside(true);
        // The request is asynchronous. Its result arrives later in showGifts or as a failure
        // toast, not before init returns.
        loadGifts();
    }

    @OnClick({R.id.tv_coin_balance, R.id.ibtn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                dismiss();
                break;
            case R.id.tv_coin_balance:
                WalletActivity.start(context);
                break;
        }
    }

    /**
     * Refreshes the label just before showing. With a null user, the label keeps whatever text it
     * already had.
     */
    @Override
    public void show() {
        if (user != null && user != null) {
            Log.d("LiveGiftDialog", "getGold:"+user.getGoldBalance());
            tvCoinBalance.setText(String.format(context.getResources().getString(R.string.gold_coin_balance),
                    TextUtils.isEmpty(coinBalance) ? user.getGoldBalance()+"": coinBalance));
        }
        super.show();
    }

    /**
     * Empty or null input is ignored, so a blank value never overwrites a known balance.
     */
    public void setCoinBalance(String coinBalance) {
        if (!TextUtils.isEmpty(coinBalance)) {
            this.coinBalance=coinBalance;
            tvCoinBalance.setText(String.format(
                    context.getResources()
                            .getString(R.string.gold_coin_balance),
                    coinBalance));
        }
    }

    private void loadGifts() {
        ApiService service = ServiceFactory.createService("http://service.example", ApiService.class);
        service.getLiveGifts(new LiveGiftsRequest(liveId), new Callback<GiftInfo>() {
            @Override
            public void success(GiftInfo giftInfo, Response response) {
                Log.e("LiveGiftDialog", "giftInfo:" + giftInfo);
                // Only code 0 counts as success. Any other code, or a transport failure, shows the
                // same retry toast and leaves the pager without an adapter.
                if (giftInfo.getCode() == 0) {
                    showGifts(giftInfo.recordList);
                } else {
                    ToastUtil.show("礼物信息获取失败 稍后再试.");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ToastUtil.show("礼物信息获取失败 稍后再试.");
            }
        });
    }

    public interface GiftSelectListener{
        void onClick(int giftId);

        void onGiftSelected(GiftItem gift);
    }

    /**
     * The onClick method does nothing here; only onGiftSelected does work, and it starts sendGift.
     */
    private GiftSelectListener giftListener=new GiftSelectListener() {

        public void onClick(int giftId) {

        }

        @Override
        public void onGiftSelected(GiftItem gift) {
            sendGift(gift);
        }
    };

    /**
     * The user must be non-null, because its uid, names and avatar are read without a check. The
     * nickname is sent as the sender name, and the user name is sent instead when the nickname is
     * empty.
     */
    public void sendGift(final GiftItem gift) {
        ApiService service = ServiceFactory.createDefaultService(ApiService.class);
        service.sendAward(new AwardRequest(user.getUid(), (!TextUtils.isEmpty(user.getNickname())) ? user.getNickname() : user.getUname(),
                        user.getAvatar(), gift.id, gift.getPrice(),
                        "3", liveId),
                new Callback<AwardBean>() {
                    @Override
                    public void success(AwardBean awardBean, Response response) {
                        // Result codes arrive as strings. "0" is success; "5" shows a long toast
                        // and then opens the wallet; any other code shows a failure toast.
                        if ("0".equals(awardBean.getCode())) {
                            // The gift's id and price are converted to long and int for the
                            // message object that MessageBus posts under code 1005.
                            giftMsg = new MsgBean(Long.valueOf(gift.id).longValue(), Integer.valueOf(gift.price).intValue(), gift.img, gift
                                    .name, 1);
                            MessageBus.getInstance().post(1005, giftMsg);
                            // The balance is refreshed only after a successful send; on every
                            // other outcome the dialog stays open.
                            refreshBalance();
                        } else if ("5".equals(awardBean.getCode())) {
                            Toast.makeText(context, "金币不足,请充值.", Toast.LENGTH_LONG).show();
                            WalletActivity.start(context);
                        } else {
                            ToastUtil.show("礼物发送失败");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ToastUtil.show("礼物发送失败");
                    }
                });
    }

    /**
     * Fetches the current gold balance for the user's uid. It closes the dialog when the call
     * fails or returns code 0.
     */
    private void refreshBalance() {
        UserApi userApi = ServiceFactory.createDefaultService(UserApi.class);
        userApi.updateGoldBalance(new UpdateGoldRequestBean(user.getUid()), new Callback<UpdateGoldBalanceBean>() {
            @Override
            public void success(UpdateGoldBalanceBean updateGoldBalanceBean, Response response) {
                if (updateGoldBalanceBean.getCode() == 0) {
                    com.galdeza.goldenline.model.mine.UpdateGoldBalanceContentBean dataBean = updateGoldBalanceBean.getData();
                    // An empty gold value skips every update but still dismisses the dialog. A
                    // non-zero code leaves the dialog open with no message.
                    if (!TextUtils.isEmpty(dataBean.getGold())) {
                        coinBalance = updateGoldBalanceBean.getData().getGold();
                        // The new balance goes into the user object from userService and is
                        // persisted through saveGoldBalance, as well as into coinBalance and the
                        // label.
                        userService.getUser().setGoldBalance(updateGoldBalanceBean.getData().getGold());
                        userService.saveGoldBalance(updateGoldBalanceBean.getData().getGold());
                        Log.d("LiveGiftDialog", "getGoldw:"+ updateGoldBalanceBean.getData().getGold());

                        tvCoinBalance.setText(String.format(context.getResources()
                                .getString(R.string.gold_coin_balance), updateGoldBalanceBean.getData().getGold()+""));
                    }
                    dismiss();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismiss();
            }
        });
    }
}

package com.galdeza.goldenline.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.AwardBean;
import com.galdeza.goldenline.model.EventType;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.request.AwardRequest;
import com.galdeza.goldenline.ui.activity.WalletActivity;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 打赏 dialogs: the user rewards a show, video or theatre (shown by name and image) with gold coins
 * from the balance.
 * <p>
 * The dialog shows the balance and takes the number of coins. More than the balance opens the
 * recharge prompt instead. Otherwise the reward is sent to the server (sendAward, with the goods
 * and awardOrGift codes the caller passes, and videoId as the rewarded item); on code "0" the
 * coins are taken from the saved balance and the new balance is posted as EventType 603, on code
 * "5" (not enough coins on the server) the recharge prompt opens.
 * <p>
 * The last dialogs shown are kept in the static fields, so screens can close them when the
 * orientation changes: primaryDialog is always the reward dialog and secondaryDialog the recharge
 * prompt.
 */
public class DialogUtil {
    public static Dialog rewardDialog;
    public static Dialog payDialog;
    public static Dialog portraitRewardDialog;
    public static Dialog landscapeRewardDialog;
    public static Dialog portraitDialog;
    public static Dialog landscapeDialog;
    public static Dialog rechargeDialog;
    public static Dialog tipDialog;
    public static Dialog primaryDialog;
    public static Dialog secondaryDialog;

    public static void showRewardDialog(Activity activity, String videoId, String name, String img, String goldBalance,
                                        String goods, String awardOrGift) {
        rewardDialog = showReward(activity, false, false, videoId, name, img, goldBalance, goods, awardOrGift);
    }

    /**
     * The reward dialog of a paid show; its recharge prompt is kept in tipDialog.
     */
    public static void showPayDialog(Activity activity, String videoId, String name, String img, String goldBalance,
                                     String goods, String awardOrGift) {
        payDialog = showReward(activity, false, true, videoId, name, img, goldBalance, goods, awardOrGift);
    }

    public static void showPortraitReward(Activity activity, String videoId, String name, String img, String goldBalance,
                                          String goods, String awardOrGift) {
        portraitRewardDialog = showReward(activity, false, false, videoId, name, img, goldBalance, goods, awardOrGift);
    }

    public static void showLandscapeReward(Activity activity, String videoId, String name, String img, String goldBalance,
                                           String goods, String awardOrGift) {
        landscapeRewardDialog = showReward(activity, true, false, videoId, name, img, goldBalance, goods, awardOrGift);
    }

    public static void showPortraitDialog(Activity activity, String videoId, String name, String img, String goldBalance,
                                          String goods, String awardOrGift) {
        portraitDialog = showReward(activity, false, false, videoId, name, img, goldBalance, goods, awardOrGift);
    }

    public static void showLandscapeDialog(Activity activity, String videoId, String name, String img, String goldBalance,
                                           String goods, String awardOrGift) {
        landscapeDialog = showReward(activity, true, false, videoId, name, img, goldBalance, goods, awardOrGift);
    }

    /**
     * In portrait the dialog sits at the bottom across the screen, in landscape at the right edge
     * over the player.
     */
    private static Dialog showReward(final Activity activity, boolean landscape, final boolean pay, final String videoId,
                                     String name, String img, final String goldBalance, final String goods,
                                     final String awardOrGift) {
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);

        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int imageSize = (int) (60 * density);
        content.addView(image, new LinearLayout.LayoutParams(imageSize, imageSize));
        if (!TextUtils.isEmpty(img)) {
            Glide.with(activity).load(img).into(image);
        }
        TextView title = new TextView(activity);
        title.setText("打赏 " + (name == null ? "" : name));
        title.setTextColor(Color.BLACK);
        title.setPadding(0, padding / 2, 0, 0);
        content.addView(title);
        TextView balance = new TextView(activity);
        balance.setText("金币余额：" + (TextUtils.isEmpty(goldBalance) ? "0" : goldBalance));
        balance.setTextColor(Color.GRAY);
        content.addView(balance);
        final EditText amountInput = new EditText(activity);
        amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        amountInput.setHint("打赏金币数");
        content.addView(amountInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button send = new Button(activity);
        send.setText("打赏");
        content.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = amountInput.getText().toString().trim();
                if (TextUtils.isEmpty(text) || new BigDecimal(text).signum() <= 0) {
                    ToastUtil.show("请输入打赏金币数");
                    return;
                }
                BigDecimal amount = new BigDecimal(text);
                if (amount.compareTo(toCoins(goldBalance)) > 0) {
                    dialog.dismiss();
                    showRecharge(activity, pay);
                } else {
                    sendReward(activity, dialog, pay, videoId, amount, goods, awardOrGift);
                }
            }
        });

        dialog.setContentView(content);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (landscape) {
            params.gravity = Gravity.END;
            params.width = activity.getResources().getDisplayMetrics().widthPixels / 3;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(params);
        dialog.show();
        primaryDialog = dialog;
        return dialog;
    }

    private static void sendReward(final Activity activity, final Dialog dialog, final boolean pay, String videoId,
                                   final BigDecimal amount, String goods, String awardOrGift) {
        final UserService userService = new UserService(activity);
        User user = userService.getUser();
        // The nickname is sent when there is one, otherwise the user name.
        String nickName = !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : user.getUname();
        AwardRequest request = new AwardRequest(user.getUid(), nickName, user.getAvatar(), goods,
                amount.toPlainString(), awardOrGift, videoId);
        ServiceFactory.createDefaultService(ApiService.class).sendAward(request, new Callback<AwardBean>() {
            @Override
            public void success(AwardBean awardBean, Response response) {
                if (awardBean != null && "0".equals(awardBean.getCode())) {
                    String goldBalance = toCoins(userService.getUser().getGoldBalance()).subtract(amount).toPlainString();
                    userService.saveGoldBalance(goldBalance);
                    EventBus.getDefault().post(new EventType(603, goldBalance));
                    // 12: the VOD player lists the video's rewarders again ("N人已打赏")
                    EventBus.getDefault().post(new EventType(12));
                    dialog.dismiss();
                    ToastUtil.show("打赏成功");
                } else if (awardBean != null && "5".equals(awardBean.getCode())) {
                    dialog.dismiss();
                    showRecharge(activity, pay);
                } else {
                    ToastUtil.show("打赏失败");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ToastUtil.show("打赏失败");
            }
        });
    }

    /**
     * Asks whether to top up; yes opens the wallet.
     */
    private static void showRecharge(final Activity activity, boolean pay) {
        Dialog dialog = new AlertDialog.Builder(activity)
                .setMessage("金币不足，是否去充值？")
                .setNegativeButton("取消", null)
                .setPositiveButton("去充值", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WalletActivity.start(activity);
                    }
                })
                .create();
        dialog.show();
        if (pay) {
            tipDialog = dialog;
        } else {
            rechargeDialog = dialog;
        }
        secondaryDialog = dialog;
    }

    /**
     * A saved balance such as "30" or "12.50"; empty means no coins.
     */
    private static BigDecimal toCoins(String goldBalance) {
        return TextUtils.isEmpty(goldBalance) ? BigDecimal.ZERO : new BigDecimal(goldBalance.trim());
    }
}

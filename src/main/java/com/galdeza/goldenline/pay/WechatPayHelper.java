package com.galdeza.goldenline.pay;

import com.galdeza.goldenline.pay.model.PayCloudResponse;
import com.galdeza.goldenline.ui.activity.WalletActivity;
import com.galdeza.goldenline.util.ToastUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * Hands an accepted payment to the WeChat client. The WeChat SDK here is a stand-in with no client
 * behind it, so it always reports WeChat as not installed: the order stays unpaid, and the wallet's
 * pay button is released for another try.
 */
public class WechatPayHelper {

    public static void pay(WalletActivity activity, IWXAPI api, PayCloudResponse data) {
        ToastUtil.show("未安装微信，无法使用微信支付");
        WalletActivity.payInProgress = false;
    }
}

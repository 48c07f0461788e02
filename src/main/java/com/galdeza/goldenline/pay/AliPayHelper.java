package com.galdeza.goldenline.pay;

import com.galdeza.goldenline.pay.model.PayCloudResponse;
import com.galdeza.goldenline.ui.activity.WalletActivity;
import com.galdeza.goldenline.util.ToastUtil;

/**
 * Hands an accepted payment to Alipay. The Alipay SDK is not part of this build, so nothing can be
 * paid: the order stays unpaid, and the wallet's pay button is released for another try.
 */
public class AliPayHelper {

    public static void pay(WalletActivity activity, PayCloudResponse data) {
        ToastUtil.show("暂不支持支付宝支付");
        WalletActivity.payInProgress = false;
    }
}

package com.galdeza.goldenline.pay.model;

import com.galdeza.goldenline.model.mine.WalletPayCloudResponseBean;

/**
 * The payment cloud's answer to a payment request (errorCode "0" = accepted). It is the same JSON
 * as WalletPayCloudResponseBean: error code and message, the order, and the data the WeChat or
 * Alipay client needs to pay.
 */
public class PayCloudResponse extends WalletPayCloudResponseBean {
}

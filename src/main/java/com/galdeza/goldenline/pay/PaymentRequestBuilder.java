package com.galdeza.goldenline.pay;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the payment cloud's request parameters from the order the business server created. The
 * keys are the order's own field names, and the values are passed on as the server sent them
 * (including its signature).
 */
public class PaymentRequestBuilder {

    public static Map<String, String> buildParams(String appId, String notifyUrl, String account, String outTradeNo,
                                                  String body, int totalFee, int type, String timestamp,
                                                  String ver, String sign, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("notify_url", notifyUrl);
        params.put("account", account);
        params.put("out_trade_no", outTradeNo);
        params.put("body", body);
        params.put("total_fee", String.valueOf(totalFee));
        params.put("type", String.valueOf(type));
        params.put("timestamp", timestamp);
        params.put("ver", ver);
        params.put("sign", sign);
        params.put("userId", userId);
        return params;
    }
}

/*
 * Carries the order the business server created for a coin top-up, with the status code and error
 * text inherited from BaseResponse. It has getters only, so nothing in this class changes an order
 * once it exists. Its eleven fields match, one for one, the parameters of
 * PaymentRequestBuilder.buildParams, which turns them into the payment cloud's request keys.
 */
package com.galdeza.goldenline.model.mine;

import com.galdeza.goldenline.model.response.BaseResponse;

/**
 * Answer of createOrder: the order to hand to the payment service.
 */
public class WalletResponseBean extends BaseResponse {

    private String out_trade_no;
    /**
     * An int here; buildParams turns it into a string with String.valueOf, as it does with type.
     */
    private int total_fee;
    private String body;
    private String notify_url;
    private String appId;
    private String account;
    private String ver;
    private int type;
    private String timestamp;
    private String sign;
    private String userId;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public int getTotal_fee() {
        return total_fee;
    }

    public String getBody() {
        return body;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getAppId() {
        return appId;
    }

    public String getAccount() {
        return account;
    }

    public String getVer() {
        return ver;
    }

    public int getType() {
        return type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getUserId() {
        return userId;
    }
}

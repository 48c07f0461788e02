package com.galdeza.goldenline.model.mine;

/**
 * Request of createOrder (coin top-up): amount, pay type (1 WeChat, 3 Alipay), order text,
 * pay app id, API version and user.
 */
public class WalletRequestBean {

    private int total_fee;
    private int type;
    private String body;
    private String appId;
    private String ver;
    private String userId;

    public void setTotal_fee(int total_fee) {
        this.total_fee = total_fee;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

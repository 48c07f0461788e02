/*
 * Wraps one VipDetail as its result, alongside ErrorMessage's own fields.
 */
package com.galdeza.goldenline.model;

/**
 * VIP详情页面
 */
public class VipDetailPage extends ErrorMessage {
    private VipDetail result;

    public VipDetail getResult() {
        return result;
    }

    public void setResult(VipDetail result) {
        this.result = result;
    }
}

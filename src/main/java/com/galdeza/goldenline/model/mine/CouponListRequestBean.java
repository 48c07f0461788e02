package com.galdeza.goldenline.model.mine;

/**
 * Request of getCouponList: one page of the user's coupons of an operation type.
 */
public class CouponListRequestBean {

    private int operationType;
    private String userId;
    private int page;

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPage(int page) {
        this.page = page;
    }
}

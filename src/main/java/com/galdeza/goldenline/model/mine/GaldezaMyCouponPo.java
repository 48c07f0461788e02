package com.galdeza.goldenline.model.mine;

import java.io.Serializable;

/**
 * A coupon: either a fixed number of coins off (substraction) or a discount rate
 * (multiplication, used when substraction is 0).
 */
public class GaldezaMyCouponPo implements Serializable {

    private String couponId;
    private String couponName;
    private float substraction;
    private float multiplication;
    private String endITime;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public float getSubstraction() {
        return substraction;
    }

    public float getMultiplication() {
        return multiplication;
    }

    public String getEndITime() {
        return endITime;
    }
}

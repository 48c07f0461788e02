package com.galdeza.goldenline.model.mine;

import java.util.List;

/**
 * A page of coupons: current page, page count and the rows.
 */
public class IPage {

    private int current;
    private int count;
    private List<GaldezaMyCouponPo> rows;

    public int getCurrent() {
        return current;
    }

    public int getCount() {
        return count;
    }

    public List<GaldezaMyCouponPo> getRows() {
        return rows;
    }
}

/*
 * Response that carries one IPage of coupon records next to the BaseResponse status; toString
 * prints that page followed by the superclass output.
 */
package com.galdeza.goldenline.model.mine;

import com.galdeza.goldenline.model.response.BaseResponse;

public class CouponListResponseBean extends BaseResponse {
    private IPage recordList ;

    public CouponListResponseBean() {
    }

    public CouponListResponseBean(IPage recordList) {
        this.recordList = recordList;
    }

    public IPage getRecordList() {
        return recordList;
    }

    public void setRecordList(IPage recordList) {
        this.recordList = recordList;
    }

    /**
     * Appends super.toString() after the closing brace, so the output reads
     * CouponListResponseBean{recordList=...} followed by the BaseResponse rendering.
     */
    @Override
    public String toString() {
        return "CouponListResponseBean{" +
                "recordList=" + recordList +
                "} " + super.toString();
    }
}

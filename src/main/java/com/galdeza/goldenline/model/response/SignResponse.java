/*
 * Adds a list of ISignBean entries to BaseResponse; it stays null until setSignInfo stores one.
 */
package com.galdeza.goldenline.model.response;

import com.galdeza.goldenline.model.ISignBean;

import java.util.List;

public class SignResponse extends BaseResponse{

    private List<ISignBean> signInfo;

    public List<ISignBean> getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(List<ISignBean> signInfo) {
        this.signInfo = signInfo;
    }
}

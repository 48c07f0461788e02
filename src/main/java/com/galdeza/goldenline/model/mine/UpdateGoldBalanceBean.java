/*
 * Response that pairs the BaseResponse status with one UpdateGoldBalanceContentBean payload, null
 * until setData is called.
 */
package com.galdeza.goldenline.model.mine;

import com.galdeza.goldenline.model.response.BaseResponse;

public class UpdateGoldBalanceBean extends BaseResponse {

    private UpdateGoldBalanceContentBean data;

    public UpdateGoldBalanceContentBean getData() {
        return data;
    }

    public void setData(UpdateGoldBalanceContentBean data) {
        this.data = data;
    }
}

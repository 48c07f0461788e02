/*
 * Response whose payload is one UpdateAppResponseBean, null until setData is called.
 */
package com.galdeza.goldenline.model.mine;

import com.galdeza.goldenline.model.response.BaseResponse;

public class UpdateAppResponse extends BaseResponse {
    private UpdateAppResponseBean data;

    public UpdateAppResponseBean getData() {
        return data;
    }

    public void setData(UpdateAppResponseBean data) {
        this.data = data;
    }
}

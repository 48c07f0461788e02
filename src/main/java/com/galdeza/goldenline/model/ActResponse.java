/*
 * Extends BaseResponse with one ActDataBean payload, which is null until setData assigns it.
 */
package com.galdeza.goldenline.model;

import com.galdeza.goldenline.model.response.BaseResponse;

public class ActResponse extends BaseResponse {
    private ActDataBean data;

    public ActDataBean getData() {
        return data;
    }

    public void setData(ActDataBean data) {
        this.data = data;
    }
}

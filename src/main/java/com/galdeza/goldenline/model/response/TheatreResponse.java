/*
 * Same shape as ListResponse, but the list field is named data, so an answer whose rows arrive
 * under the key data parses into it.
 */
package com.galdeza.goldenline.model.response;

import java.util.List;

/**
 * A response whose payload is a list named data.
 */
public class TheatreResponse<T> extends BaseResponse {

    private List<T> data;

    public TheatreResponse() {
    }

    public TheatreResponse(int code, String errMsg, List<T> data) {
        super(code, errMsg);
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}

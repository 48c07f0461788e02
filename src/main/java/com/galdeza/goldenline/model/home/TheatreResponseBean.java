/*
 * Wraps one TheatreInfoBean as the data of a BaseResponse, so a single object carries both the
 * base response fields and one theatre record.
 */
package com.galdeza.goldenline.model.home;

import com.galdeza.goldenline.model.response.BaseResponse;

public class TheatreResponseBean extends BaseResponse {

    /**
     * Package-private, so classes in this package can read or replace it without the accessors.
     */
    TheatreInfoBean data;

    /**
     * Implicitly calls BaseResponse's no-argument constructor, leaving code and msg to its
     * defaults.
     */
    public TheatreResponseBean(TheatreInfoBean data) {
        this.data = data;
    }

    public TheatreResponseBean(int code, String msg, TheatreInfoBean data) {
        super(code, msg);
        this.data = data;
    }

    public TheatreInfoBean getData() {
        return data;
    }

    public void setData(TheatreInfoBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Uses TheatreInfoBean.toString for data, or null when unset, then appends BaseResponse's
        // own string.
        return "TheatreResponseBean{" +
               "data=" + data +
               "} " + super.toString();
    }
}

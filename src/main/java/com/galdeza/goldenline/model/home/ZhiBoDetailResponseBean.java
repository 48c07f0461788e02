/*
 * Response wrapper that pairs the status and message carried by BaseResponse with one
 * ZhiBoDetailBean payload, which stays null unless a constructor or setData supplies it.
 */
package com.galdeza.goldenline.model.home;

import com.galdeza.goldenline.model.response.BaseResponse;

import java.io.Serializable;

public class ZhiBoDetailResponseBean extends BaseResponse implements Serializable {


    private ZhiBoDetailBean data;


    public ZhiBoDetailResponseBean() {
    }


    public ZhiBoDetailResponseBean(ZhiBoDetailBean data) {
        this.data = data;
    }


    /**
     * Sets only status and message through the superclass, leaving data null.
     */
    public ZhiBoDetailResponseBean(int status, String message) {
        super(status, message);
    }

    public ZhiBoDetailResponseBean(int status, String message, ZhiBoDetailBean data) {
        super(status, message);
        this.data = data;
    }

    public ZhiBoDetailBean getData() {
        return data;
    }

    public void setData(ZhiBoDetailBean data) {
        this.data = data;
    }

}

/*
 * Wraps one VersionUpdateBean payload in a BaseResponse, so the inherited error code and message
 * travel with it. Getters, setters and toString expose the payload.
 */
package com.galdeza.goldenline.model.mine;

import com.galdeza.goldenline.model.response.BaseResponse;

import java.io.Serializable;

public class VersionUpdateResponseBean extends BaseResponse implements Serializable{


    /**
     * Serializing this object also serializes data, so data must itself be Serializable unless it
     * is null.
     */
    private VersionUpdateBean data;

    public VersionUpdateResponseBean(VersionUpdateBean data) {
        this.data = data;
    }

    public VersionUpdateResponseBean(int errorCode, String errorMessage, VersionUpdateBean data) {
        super(errorCode, errorMessage);
        this.data = data;
    }

    public VersionUpdateResponseBean() {
    }

    public VersionUpdateBean getData() {
        return data;
    }

    public void setData(VersionUpdateBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "VersionUpdateResponseBean{" +
                "data=" + data +
                "} " + super.toString();
    }
}

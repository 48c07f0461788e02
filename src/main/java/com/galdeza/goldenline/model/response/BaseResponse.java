package com.galdeza.goldenline.model.response;

import java.io.Serializable;

/**
 * Common part of the server's JSON answers: a status code (0 means success) and an error text.
 */
public class BaseResponse implements Serializable {

    private int code;
    private String errMsg;

    public BaseResponse() {
    }

    public BaseResponse(int code, String errMsg) {
        this.code = code;
        this.errMsg = errMsg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code=" + code +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}

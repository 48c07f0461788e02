/*
 * Holds a generic server result: an error code and message that default to "0" and an empty
 * string, plus optional payloads such as a payment string, recharge data, fuzzy search keywords,
 * an activity status and two live-room counters. It is Serializable with a fixed version id.
 * toString prints the string fields and the keyword array.
 */
package com.galdeza.goldenline.ui.model;

import java.io.Serializable;
import java.util.Arrays;

public class ErrorMessage implements Serializable {
    /**
     * Fixing the version id keeps previously serialized instances readable after the class
     * changes, as long as the changes stay serialization-compatible.
     */
    private static final long serialVersionUID = 5945161211817861027L;

    /**
     * Kept as a String, so the states 0, 1 and 2 are compared as text, not as numbers.
     */
    private String activityStatus;//活动状态 0,未开始，1，进行中，2，已结束（prize）
    /**
     * Starts at "0", so an instance whose code was never set reads as "0" rather than null; the
     * message likewise starts empty rather than null.
     */
    private String errorCode = "0";
    private String errorMessage = "";
    private String alipay_app;//支付宝用到的  加密的串

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    private String data;//返回的带id的充值信息


    private int code = 0;

    public String[] getFuzzyKeywords() {
        return fuzzyKeywords;
    }

    public void setFuzzyKeywords(String[] fuzzyKeywords) {
        this.fuzzyKeywords = fuzzyKeywords;
    }
    /**
     * toString prints this through Arrays.toString, so the keyword contents, or null, appear
     * instead of the array identity.
     */
    private String[] fuzzyKeywords;

    @Override
    public String toString() {
        return "ErrorMessage{" +
                "activityStatus='" + activityStatus + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", alipay_app='" + alipay_app + '\'' +
                ", data='" + data + '\'' +
                ", fuzzyKeywords=" + Arrays.toString(fuzzyKeywords) +
                ", watchPeopleCount='" + watchPeopleCount + '\'' +
                ", anchorGetGoldCount='" + anchorGetGoldCount + '\'' +
                '}';
    }

    public String getAlipay_app() {
        return alipay_app;
    }

    public void setAlipay_app(String alipay_app) {
        this.alipay_app = alipay_app;
    }


    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }
    /**
     * 观看人数
     */
    private String watchPeopleCount;

    /**
     * 主播获得金币数
     */
    private String anchorGetGoldCount;

    public String getWatchPeopleCount() {
        return watchPeopleCount;
    }

    public void setWatchPeopleCount(String watchPeopleCount) {
        this.watchPeopleCount = watchPeopleCount;
    }

    public String getAnchorGetGoldCount() {
        return anchorGetGoldCount;
    }

    public void setAnchorGetGoldCount(String anchorGetGoldCount) {
        this.anchorGetGoldCount = anchorGetGoldCount;
    }
}

/*
 * Gathers the ids for confirming a seat order as strings: user, video, coupon or discount, user
 * image, hall, area, row and seat. Each has a getter and setter, and toString lists them all. It
 * is not Parcelable. The no-argument constructor fills every field with fixed literal values
 * marked as test data, while the eight-argument one copies its arguments in field order.
 */
package com.galdeza.goldenline.model.request;

public class ConfirmOrderRequest {
    private String userId;  //用户id
    private String liveId;  //视频id
    private String couponId;//优惠券id 或 折扣
    private String userImg;  //用户头像
    private String hallId;//影厅id
    private String areaId; //区域id
    private String rowId;//行号
    private String cloneId;//列号 或座位号


    /**
     * Unlike the empty no-argument constructors in this package's other request classes, this one
     * leaves no field null. Each field holds the literal below until a setter replaces it.
     */
    public ConfirmOrderRequest() {
        this.userId = "201606031732250000000000000091"; //test
        this.liveId = "34"; //test
        this.couponId = "zhekou2";//test
        this.userImg = "http://www.sadada"; //test
        this.hallId = "1"; //test
        this.areaId = "1"; //test
        this.rowId = "1"; //test
        this.cloneId = "1"; //test
    }

    /**
     * All eight parameters are strings in field order, so swapping two of them, for example rowId
     * and cloneId, compiles and quietly stores the wrong seat.
     */
    public ConfirmOrderRequest(String userId, String liveId, String couponId, String userImg, String hallId, String areaId, String rowId, String cloneId) {
        this.userId = userId;
        this.liveId = liveId;
        this.couponId = couponId;
        this.userImg = userImg;
        this.hallId = hallId;
        this.areaId = areaId;
        this.rowId = rowId;
        this.cloneId = cloneId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getHallId() {
        return hallId;
    }

    public void setHallId(String hallId) {
        this.hallId = hallId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getCloneId() {
        return cloneId;
    }

    public void setCloneId(String cloneId) {
        this.cloneId = cloneId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Values print quoted, so an empty string shows as '' and null shows as 'null'.
        return "ConfirmOrderRequest{" +
                "userId='" + userId + '\'' +
                ", liveId='" + liveId + '\'' +
                ", couponId='" + couponId + '\'' +
                ", userImg='" + userImg + '\'' +
                ", hallId='" + hallId + '\'' +
                ", areaId='" + areaId + '\'' +
                ", rowId='" + rowId + '\'' +
                ", cloneId='" + cloneId + '\'' +
                '}';
    }
}

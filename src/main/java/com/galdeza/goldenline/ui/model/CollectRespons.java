/*
 * Carries the result of a collect check: the user id, the video id, and an int flag telling
 * whether that video is collected by that user.
 */
package com.galdeza.goldenline.ui.model;

public class CollectRespons {
    //uid
    private String userId;
    //视频id
    private String vdId;
    //判断视频是否被收藏返回1是0否
    private int type;

    public CollectRespons() {
    }

    public CollectRespons(String userId, String vdId, int type) {
        this.userId = userId;
        this.vdId = vdId;
        this.type = type;
    }

    @Override
    public String toString() {
        return "CollectRespons{" +
                "userId='" + userId + '\'' +
                ", vdId='" + vdId + '\'' +
                ", type=" + type +
                '}';
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVdId() {
        return vdId;
    }

    public void setVdId(String vdId) {
        this.vdId = vdId;
    }

    /**
     * Returns 1 when the video is collected and 0 when it is not; an instance made with the empty
     * constructor reports 0 until setType is called.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

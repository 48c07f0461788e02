/*
 * Adds five activity fields on top of LiveShowBean, so a LiveInfo can be used wherever a
 * LiveShowBean is expected while carrying this extra data.
 */
package com.galdeza.goldenline.model;

import com.galdeza.goldenline.model.response.bean.LiveShowBean;

public class LiveInfo extends LiveShowBean{
    private String activityPGCName;
    private String activityPGCImg;
    /**
     * Boxed types here and below stay null until set. Unboxing a null into a primitive long or int
     * throws NullPointerException.
     */
    private Long activityPGCId;
    private Integer activityVote;

    /**
     * Has no toString of its own, so printing falls back to what LiveShowBean or Object provides.
     */
    private Integer activityRank;

    public String getActivityPGCName() {
        return activityPGCName;
    }

    public void setActivityPGCName(String activityPGCName) {
        this.activityPGCName = activityPGCName;
    }

    public String getActivityPGCImg() {
        return activityPGCImg;
    }

    public void setActivityPGCImg(String activityPGCImg) {
        this.activityPGCImg = activityPGCImg;
    }

    public Long getActivityPGCId() {
        return activityPGCId;
    }

    public void setActivityPGCId(Long activityPGCId) {
        this.activityPGCId = activityPGCId;
    }

    public Integer getActivityVote() {
        return activityVote;
    }

    public void setActivityVote(Integer activityVote) {
        this.activityVote = activityVote;
    }

    public Integer getActivityRank() {
        return activityRank;
    }

    public void setActivityRank(Integer activityRank) {
        this.activityRank = activityRank;
    }
}

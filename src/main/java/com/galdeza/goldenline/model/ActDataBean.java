/*
 * Carries one activity record: cover, description and share links, start and end times stored as
 * strings, a numeric id, a title and a list of LiveInfo entries. The getters and setters only
 * store and return values. toString prints every field, including the list through its own
 * toString.
 */
package com.galdeza.goldenline.model;

import java.util.ArrayList;
import java.util.List;

public class ActDataBean {
    private String activityCover;
    private String activityDescribeUrl;
    /**
     * The start and end times are plain strings, and nothing here parses or compares them.
     */
    private String activityEndTime;
    /**
     * This is 0 until setActivityId runs.
     */
    private int activityId;
    private String activityShareUrl;
    private String activityStartTime;
    private String activityTitle;
    /**
     * Starts as an empty ArrayList, so getLiveInfo returns a usable list until setLiveInfo
     * replaces it. Passing null there makes the getter return null.
     */
    private List<LiveInfo> liveInfo = new ArrayList<>();

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the id and list are not, so an unset
        // string prints as 'null' inside quotes.
        return "ActDataBean{" +
                "activityCover='" + activityCover + '\'' +
                ", activityDescribeUrl='" + activityDescribeUrl + '\'' +
                ", activityEndTime='" + activityEndTime + '\'' +
                ", activityId=" + activityId +
                ", activityShareUrl='" + activityShareUrl + '\'' +
                ", activityStartTime='" + activityStartTime + '\'' +
                ", activityTitle='" + activityTitle + '\'' +
                ", liveInfo=" + liveInfo +
                '}';
    }

    public String getActivityCover() {
        return activityCover;
    }

    public void setActivityCover(String activityCover) {
        this.activityCover = activityCover;
    }

    public String getActivityDescribeUrl() {
        return activityDescribeUrl;
    }

    public void setActivityDescribeUrl(String activityDescribeUrl) {
        this.activityDescribeUrl = activityDescribeUrl;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityShareUrl() {
        return activityShareUrl;
    }

    public void setActivityShareUrl(String activityShareUrl) {
        this.activityShareUrl = activityShareUrl;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public List<LiveInfo> getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(List<LiveInfo> liveInfo) {
        this.liveInfo = liveInfo;
    }


}

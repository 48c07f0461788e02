/*
 * Extends BaseResponse with seven numbered lists of LiveShowBean, one slot each from one to seven,
 * each with a getter and setter. Every list starts as an empty ArrayList, so a getter returns an
 * empty list rather than null until a setter replaces it. The setters store whatever reference
 * they are given, including null.
 */
package com.galdeza.goldenline.model.response;

import com.galdeza.goldenline.model.response.bean.LiveShowBean;

import java.util.ArrayList;
import java.util.List;

public class AllSubscribeResponse extends BaseResponse{

    /**
     * These lists are created up front, unlike the otherwise identical lists in
     * HeavyLiveAllResponse. Callers can iterate them without a null check as long as nothing has
     * set one to null.
     */
    private List<LiveShowBean> oneLiveList=new ArrayList<>();
    private List<LiveShowBean> twoLiveList=new ArrayList<>();
    private List<LiveShowBean> threeLiveList=new ArrayList<>();
    private List<LiveShowBean> fourLiveList=new ArrayList<>();
    private List<LiveShowBean> fiveLiveList=new ArrayList<>();
    private List<LiveShowBean> sixLiveList=new ArrayList<>();
    private List<LiveShowBean> sevenLiveList=new ArrayList<>();

    /**
     * Returns the stored list itself, not a copy, so adding to the result changes this response.
     */
    public List<LiveShowBean> getOneLiveList() {
        return oneLiveList;
    }

    /**
     * Keeps the caller's reference directly, so later changes to that list show through
     * getOneLiveList.
     */
    public void setOneLiveList(List<LiveShowBean> oneLiveList) {
        this.oneLiveList = oneLiveList;
    }

    public List<LiveShowBean> getTwoLiveList() {
        return twoLiveList;
    }

    public void setTwoLiveList(List<LiveShowBean> twoLiveList) {
        this.twoLiveList = twoLiveList;
    }

    public List<LiveShowBean> getThreeLiveList() {
        return threeLiveList;
    }

    public void setThreeLiveList(List<LiveShowBean> threeLiveList) {
        this.threeLiveList = threeLiveList;
    }

    public List<LiveShowBean> getFourLiveList() {
        return fourLiveList;
    }

    public void setFourLiveList(List<LiveShowBean> fourLiveList) {
        this.fourLiveList = fourLiveList;
    }

    public List<LiveShowBean> getFiveLiveList() {
        return fiveLiveList;
    }

    public void setFiveLiveList(List<LiveShowBean> fiveLiveList) {
        this.fiveLiveList = fiveLiveList;
    }

    public List<LiveShowBean> getSixLiveList() {
        return sixLiveList;
    }

    public void setSixLiveList(List<LiveShowBean> sixLiveList) {
        this.sixLiveList = sixLiveList;
    }

    public List<LiveShowBean> getSevenLiveList() {
        return sevenLiveList;
    }

    public void setSevenLiveList(List<LiveShowBean> sevenLiveList) {
        this.sevenLiveList = sevenLiveList;
    }
}

/*
 * Extends BaseResponse with seven numbered lists of LiveShowBean. They can be set all at once
 * through the full constructor or one at a time through setters. Unlike AllSubscribeResponse, the
 * lists have no initial value, so each getter returns null until its list is set. The fields are
 * package-private, so classes in the same package can also read and write them directly.
 */
package com.galdeza.goldenline.model.response;

import com.galdeza.goldenline.model.response.bean.LiveShowBean;

import java.util.List;

public class HeavyLiveAllResponse extends BaseResponse {

    /**
     * The no-argument constructor leaves all seven lists null, so check for null before iterating
     * any of them.
     */
    List<LiveShowBean> oneLiveList;
    List<LiveShowBean> twoLiveList;
    List<LiveShowBean> threeLiveList;
    List<LiveShowBean> fourLiveList;
    List<LiveShowBean> fiveLiveList;
    List<LiveShowBean> sixLiveList;
    List<LiveShowBean> sevenLiveList;

    public HeavyLiveAllResponse() {
    }

    /**
     * The list arguments fill slots one through seven by position. Because all seven share one
     * type, swapping two arguments still compiles but puts the data in the wrong slot. error and
     * msg go to BaseResponse.
     */
    public HeavyLiveAllResponse(int error, String msg, List<LiveShowBean> oneLiveList, List<LiveShowBean> twoLiveList, List<LiveShowBean> threeLiveList, List<LiveShowBean> fourLiveList, List<LiveShowBean> fiveLiveList, List<LiveShowBean> sixLiveList, List<LiveShowBean> sevenLiveList) {
        super(error, msg);
        this.oneLiveList = oneLiveList;
        this.twoLiveList = twoLiveList;
        this.threeLiveList = threeLiveList;
        this.fourLiveList = fourLiveList;
        this.fiveLiveList = fiveLiveList;
        this.sixLiveList = sixLiveList;
        this.sevenLiveList = sevenLiveList;
    }

    /**
     * Returns the stored reference, which may be null.
     */
    public List<LiveShowBean> getOneLiveList() {
        return oneLiveList;
    }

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

    /**
     * The other toString methods in these response classes all add super.toString(); this one does
     * not, so its output shows only the seven lists.
     */
    @Override
    public String toString() {
        return "HeavyLiveAllResponse{" +
            "oneLiveList=" + oneLiveList +
            ", twoLiveList=" + twoLiveList +
            ", threeLiveList=" + threeLiveList +
            ", fourLiveList=" + fourLiveList +
            ", fiveLiveList=" + fiveLiveList +
            ", sixLiveList=" + sixLiveList +
            ", sevenLiveList=" + sevenLiveList +
            '}';
    }
}

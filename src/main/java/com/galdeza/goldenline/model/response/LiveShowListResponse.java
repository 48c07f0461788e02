/*
 * Adds one list of online LiveShowBean entries to BaseResponse. It is null until the
 * three-argument constructor or the setter supplies it, and the getter and setter pass the
 * reference through unchanged.
 */
package com.galdeza.goldenline.model.response;

import com.galdeza.goldenline.model.response.bean.LiveShowBean;

import java.util.List;

public class LiveShowListResponse extends BaseResponse {

    private List<LiveShowBean> onlineLiveList;  // 直播间

    public LiveShowListResponse() {
    }

    public LiveShowListResponse(int error, String msg, List<LiveShowBean> onlineLiveList) {
        super(error, msg);
        this.onlineLiveList = onlineLiveList;
    }

    public List<LiveShowBean> getOnlineLiveList() {
        return onlineLiveList;
    }

    public void setOnlineLiveList(List<LiveShowBean> onlineLiveList) {
        this.onlineLiveList = onlineLiveList;
    }

    /**
     * Adds the parent's text after the list.
     */
    @Override
    public String toString() {
        return "LiveShowListResponse{" +
            "onlineLiveList=" + onlineLiveList +
            "} " + super.toString();
    }
}

/*
 * Adds one list of TheatreScreenInfoBean entries to BaseResponse. It sits in a field named
 * onlineLiveList, like the live-show responses, but holds a different element type. It stays null
 * until the three-argument constructor or the setter sets it.
 */
package com.galdeza.goldenline.model.response;

import com.galdeza.goldenline.model.response.bean.TheatreScreenInfoBean;

import java.util.List;

/**
 * 影院
 */
public class TheatreScreenResponse extends BaseResponse {
    private List<TheatreScreenInfoBean> onlineLiveList;  // 直播间

    public TheatreScreenResponse() {
    }


    public TheatreScreenResponse(int error, String msg, List<TheatreScreenInfoBean> onlineLiveList) {
        super(error, msg);
        this.onlineLiveList = onlineLiveList;
    }

    public List<TheatreScreenInfoBean> getOnlineLiveList() {
        return onlineLiveList;
    }

    public void setOnlineLiveList(List<TheatreScreenInfoBean> onlineLiveList) {
        this.onlineLiveList = onlineLiveList;
    }

    /**
     * Prints the list, then BaseResponse's text.
     */
    @Override
    public String toString() {
        return "TheatreScreenResponse{" +
            "onlineLiveList=" + onlineLiveList +
            "} " + super.toString();
    }
}

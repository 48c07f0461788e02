/*
 * Has the same shape as LiveShowListResponse: a single online LiveShowBean list on top of
 * BaseResponse, null until a constructor or setter provides it. Its toString prints the list and
 * then the parent's text.
 */
package com.galdeza.goldenline.model.response;

import com.galdeza.goldenline.model.response.bean.LiveShowBean;

import java.util.List;

/**
 * 视频推荐
 */
public class RecommendLiveShowListResponse extends BaseResponse {

    private List<LiveShowBean> onlineLiveList;  // 直播间

    public RecommendLiveShowListResponse() {
    }

    /**
     * Forwards error and msg to BaseResponse and keeps the given list reference.
     */
    public RecommendLiveShowListResponse(int error, String msg, List<LiveShowBean> onlineLiveList) {
        super(error, msg);
        this.onlineLiveList = onlineLiveList;
    }

    public List<LiveShowBean> getOnlineLiveList() {
        return onlineLiveList;
    }

    public void setOnlineLiveList(List<LiveShowBean> onlineLiveList) {
        this.onlineLiveList = onlineLiveList;
    }

    @Override
    public String toString() {
        return "RecommendLiveShowListResponse{" +
            "onlineLiveList=" + onlineLiveList +
            "} " + super.toString();
    }
}

/*
 * Groups three lists on top of BaseResponse: online and appointment entries as LiveShowBean, and a
 * video list as VideoDemandBean. Each list is null until the full constructor or a setter supplies
 * it. The getters and setters pass references through unchanged.
 */
package com.galdeza.goldenline.model.response;

import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;

import java.util.List;

public class LiveShowCategoryListResponse extends BaseResponse {

    private List<LiveShowBean> onlineLiveList;  // 直播
    private List<LiveShowBean> appointmentLiveList; // 排期
    private List<VideoDemandBean> videoList;    // 点播

    public LiveShowCategoryListResponse() {
    }

    /**
     * The lists map by position: online, appointment, then video. The first two share a type, so
     * swapping them would still compile.
     */
    public LiveShowCategoryListResponse(int error, String msg, List<LiveShowBean> onlineLiveList, List<LiveShowBean> appointmentLiveList, List<VideoDemandBean> videoList) {
        super(error, msg);
        this.onlineLiveList = onlineLiveList;
        this.appointmentLiveList = appointmentLiveList;
        this.videoList = videoList;
    }

    public List<LiveShowBean> getOnlineLiveList() {
        return onlineLiveList;
    }

    public void setOnlineLiveList(List<LiveShowBean> onlineLiveList) {
        this.onlineLiveList = onlineLiveList;
    }

    public List<LiveShowBean> getAppointmentLiveList() {
        return appointmentLiveList;
    }

    public void setAppointmentLiveList(List<LiveShowBean> appointmentLiveList) {
        this.appointmentLiveList = appointmentLiveList;
    }

    /**
     * Holds VideoDemandBean, the same element type that DianBoListResponse and TheatreListResponse
     * use.
     */
    public List<VideoDemandBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoDemandBean> videoList) {
        this.videoList = videoList;
    }

    /**
     * Prints all three lists, followed by BaseResponse's text.
     */
    @Override
    public String toString() {
        return "LiveShowCategoryListResponse{" +
            "onlineLiveList=" + onlineLiveList +
            ", appointmentLiveList=" + appointmentLiveList +
            ", videoList=" + videoList +
            "} " + super.toString();
    }
}

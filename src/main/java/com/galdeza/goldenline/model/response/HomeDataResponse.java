/*
 * Carries two LiveShowBean lists, the online list and the appointment list, on top of
 * BaseResponse. Both start null and are filled through one of the two list-taking constructors or
 * the setters.
 */
package com.galdeza.goldenline.model.response;

import com.galdeza.goldenline.model.response.bean.LiveShowBean;

import java.util.List;

public class HomeDataResponse extends BaseResponse {

    private List<LiveShowBean> onlineLiveList;  // 直播间
    private List<LiveShowBean> appointmentLiveList; // 排期 精品直播

    public HomeDataResponse() {
    }

    /**
     * Sets only the two lists. BaseResponse's no-argument constructor runs implicitly, so error
     * and msg keep the values it gives them.
     */
    public HomeDataResponse(List<LiveShowBean> onlineLiveList, List<LiveShowBean> appointmentLiveList) {
        this.onlineLiveList = onlineLiveList;
        this.appointmentLiveList = appointmentLiveList;
    }

    /**
     * Same as the two-list form, but also forwards error and msg to BaseResponse.
     */
    public HomeDataResponse(int error, String msg, List<LiveShowBean> onlineLiveList, List<LiveShowBean> appointmentLiveList) {
        super(error, msg);
        this.onlineLiveList = onlineLiveList;
        this.appointmentLiveList = appointmentLiveList;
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
     * Prints both lists, then the parent's text after the closing brace.
     */
    @Override
    public String toString() {
        return "HomeDataResponse{" +
            "onlineLiveList=" + onlineLiveList +
            ", appointmentLiveList=" + appointmentLiveList +
            "} " + super.toString();
    }
}

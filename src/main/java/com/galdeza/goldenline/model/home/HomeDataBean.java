/*
 * Home screen response with two ZhiBoDetailBean lists, online and appointment, and one
 * MediaAssertBean list, on top of the BaseResponse fields. The code-and-data constructor fills
 * only the parent part, the three-list one only the lists, and the no-argument one neither,
 * leaving every list null until set. Lists are stored and returned by reference.
 */
package com.galdeza.goldenline.model.home;

import com.galdeza.goldenline.model.response.BaseResponse;

import java.util.List;

//对应服务器的JSON数据
public class HomeDataBean extends BaseResponse {
    private List<ZhiBoDetailBean> onlineLiveList;
    private List<ZhiBoDetailBean> appointmentLiveList;
    private List<MediaAssertBean> mediaAssetsList;

    public HomeDataBean() {
    }

    public HomeDataBean(int responseCode, String responseData) {
        super(responseCode, responseData);
    }

    public HomeDataBean(List<ZhiBoDetailBean> onlineLiveList, List<ZhiBoDetailBean> appointmentLiveList, List<MediaAssertBean> mediaAssetsList) {
        this.onlineLiveList = onlineLiveList;
        this.appointmentLiveList = appointmentLiveList;
        this.mediaAssetsList = mediaAssetsList;
    }

    public List<ZhiBoDetailBean> getOnlineLiveList() {
        return onlineLiveList;
    }

    public void setOnlineLiveList(List<ZhiBoDetailBean> onlineLiveList) {
        this.onlineLiveList = onlineLiveList;
    }

    public List<ZhiBoDetailBean> getAppointmentLiveList() {
        return appointmentLiveList;
    }

    public void setAppointmentLiveList(List<ZhiBoDetailBean> appointmentLiveList) {
        this.appointmentLiveList = appointmentLiveList;
    }

    public List<MediaAssertBean> getMediaAssetsList() {
        return mediaAssetsList;
    }

    public void setMediaAssetsList(List<MediaAssertBean> mediaAssetsList) {
        this.mediaAssetsList = mediaAssetsList;
    }

    @Override
    public String toString() {
        // Includes the parent's text after the three lists, so response code and data appear in
        // the output too.
        return "HomeDataBean{" +
                "onlineLiveList=" + onlineLiveList +
                ", appointmentLiveList=" + appointmentLiveList +
                ", mediaAssetsList=" + mediaAssetsList +
                "} " + super.toString();
    }
}

/*
 * Extends IBanner with a link id, a type string, a LiveShowBean, a VideoDemandBean and a separate
 * LiveInfo. In the sample above, the video entry is null.
 */
package com.galdeza.goldenline.model;

import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;

/**
 * banner的实体类
 */
public class IBannerBean extends IBanner {

    /**
     * bannerLinkId : 离线测试测试
     * bannerType : 2
     * liveInfo : {...}
     * video : null
     */

    private String bannerLinkId;
    /**
     * The type is a string, so compare it with equals rather than as a number.
     */
    private String bannerType;
    private LiveShowBean liveInfo;
    private VideoDemandBean video;

    /**
     * This field is separate from liveInfo and has a different type. Its accessors are getmInfo
     * and setmInfo, so setting one field leaves the other untouched.
     */
    private LiveInfo mInfo;

    public LiveInfo getmInfo() {
        return mInfo;
    }

    public void setmInfo(LiveInfo mInfo) {
        this.mInfo = mInfo;
    }

    public String getBannerLinkId() {
        return bannerLinkId;
    }

    public void setBannerLinkId(String bannerLinkId) {
        this.bannerLinkId = bannerLinkId;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public LiveShowBean getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(LiveShowBean liveInfo) {
        this.liveInfo = liveInfo;
    }

    public VideoDemandBean getVideo() {
        return video;
    }

    public void setVideo(VideoDemandBean video) {
        this.video = video;
    }


}

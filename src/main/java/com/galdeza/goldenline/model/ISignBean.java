/*
 * Extends ISign with one live-show bean and one video-on-demand bean, each held by plain getters
 * and setters.
 */
package com.galdeza.goldenline.model;

import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;

public class ISignBean extends ISign {
    private LiveShowBean liveInfo;
    private VideoDemandBean video;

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

    /**
     * Prints only the two fields added here. Nothing from ISign is included, since super.toString
     * is not called.
     */
    @Override
    public String toString() {
        return "ISignBean{" +
                "liveInfo=" + liveInfo +
                ", video=" + video +
                '}';
    }
}

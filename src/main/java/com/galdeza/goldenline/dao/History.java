package com.galdeza.goldenline.dao;

import com.galdeza.goldenline.model.response.bean.VideoDemandBean;

/**
 * One watched video in the local watch history (see HistoryStore). The whole video bean is kept,
 * so the entry can be played again through toVideo().
 */
public class History {
    private VideoDemandBean video;

    public History(VideoDemandBean video) {
        this.video = video;
    }

    public String getVdId() {
        return video.getVdId();
    }

    public String getVdCover() {
        return video.getVdCover();
    }

    public String getVdShowTitle() {
        return video.getVdShowTitle();
    }

    public VideoDemandBean toVideo() {
        return video;
    }
}

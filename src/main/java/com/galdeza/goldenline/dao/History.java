package com.galdeza.goldenline.dao;

import com.galdeza.goldenline.model.response.bean.VideoDemandBean;

/**
 * One watched video. The main version keeps the whole video bean in its local watch history (see
 * HistoryStore), so the entry can be played again through toVideo(); V1 keeps a row of the
 * HISTORY table (HistoryDao): doc id, media id, title, image, description and type.
 */
public class History {
    private VideoDemandBean video;

    private String id;
    private String mediaId;
    private String title;
    private String img;
    private String desc;
    private String type;

    public History() {
    }

    public History(VideoDemandBean video) {
        this.video = video;
    }

    public History(String id, String mediaId, String title, String img, String desc, String type) {
        this.id = id;
        this.mediaId = mediaId;
        this.title = title;
        this.img = img;
        this.desc = desc;
        this.type = type;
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

    public String getId() {
        return id;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getDesc() {
        return desc;
    }

    public String getType() {
        return type;
    }
}

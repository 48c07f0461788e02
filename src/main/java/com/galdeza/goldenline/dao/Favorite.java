/*
 * Plain holder for one favourites row. Its fields are set either by the six-argument constructor
 * or, when a row is read back, by EntityDao through reflection; after that they are only read
 * through the getters.
 */
package com.galdeza.goldenline.dao;

/**
 * A favourite programme: its doc id (the key), media id, title, image, description and type.
 */
public class Favorite {
    private String id;
    private String mediaId;
    private String title;
    private String img;
    private String desc;
    private String type;

    /**
     * Needed by EntityDao.readEntity, which creates each row with newInstance.
     */
    public Favorite() {
    }

    public Favorite(String id, String mediaId, String title, String img, String desc, String type) {
        this.id = id;
        this.mediaId = mediaId;
        this.title = title;
        this.img = img;
        this.desc = desc;
        this.type = type;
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

/*
 * Holds one pushed inbox message as a Serializable bean that NotificationMessageDao maps to its
 * table field by field. The values are set through the full constructor. Only the arrival date and
 * the opened flag have setters, so they are the only fields that can change afterwards.
 */
package com.galdeza.goldenline.dao;

import java.io.Serializable;
import java.util.Date;

/**
 * A pushed message kept in the inbox: what it opens (type, doc and media id, url), its text, when
 * it came and whether it was opened.
 */
public class NotificationMessage implements Serializable {
    /**
     * Key value, kept in the _id column by NotificationMessageDao.
     */
    private Long id;
    private String docId;
    private String mediaId;
    private String title;
    private String content;
    private String type;
    private String url;
    private String img;
    private Date createDate;
    /**
     * A Boolean object, so it can be null; getIsVisited turns null into false.
     */
    private Boolean isVisited;

    public NotificationMessage() {
    }

    public NotificationMessage(Long id, String docId, String mediaId, String title, String content,
                               String type, String url, String img, Date createDate, Boolean isVisited) {
        this.id = id;
        this.docId = docId;
        this.mediaId = mediaId;
        this.title = title;
        this.content = content;
        this.type = type;
        this.url = url;
        this.img = img;
        this.createDate = createDate;
        this.isVisited = isVisited;
    }

    public Long getId() {
        return id;
    }

    public String getDocId() {
        return docId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * Null and FALSE both give false, so callers never get null from here: null gives false and
     * TRUE gives true.
     */
    public Boolean getIsVisited() {
        return isVisited != null && isVisited;
    }

    public void setIsVisited(Boolean isVisited) {
        this.isVisited = isVisited;
    }

    @Override
    public String toString() {
        // Joins type, a colon, docId, a space and title. For example, type "live", docId "42" and
        // title "News" give "live:42 News". A null field prints as "null".
        return type + ":" + docId + " " + title;
    }
}

package com.galdeza.goldenline.dao;

import java.util.Date;

/**
 * A reminder for a live programme: the programme (doc and media id, title), the item's name and
 * date as shown, and when to remind.
 */
public class LiveAlert {
    private Long id;
    private String docId;
    private String mediaId;
    private String title;
    private String name;
    private String date;
    private Date alert_time;

    public LiveAlert() {
    }

    public LiveAlert(Long id, String docId, String mediaId, String title, String name, String date, Date alert_time) {
        this.id = id;
        this.docId = docId;
        this.mediaId = mediaId;
        this.title = title;
        this.name = name;
        this.date = date;
        this.alert_time = alert_time;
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

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public Date getAlert_time() {
        return alert_time;
    }
}

/*
 * Holds the fields of one replay card. videoTag, des and time have setters but no getters, so they
 * are read back only through toString.
 */
package com.galdeza.goldenline.ui.model;

/**
 * A replay (回放) card.
 */
public class PlayBackBean {

    private String url;
    private int videoType;
    private int videoTag;
    private String title;
    private String des;
    private int online;  // 在线人数
    private String time;  // 播放开始时间

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setVideoTag(int videoTag) {
        this.videoTag = videoTag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Strings are quoted and numbers are not. A fresh bean prints as PlayBackBean{url='null',
        // videoType=0, videoTag=0, title='null', des='null', online=0, time='null'}, because
        // string concatenation turns a null into the text null.
        return "PlayBackBean{" +
                "url='" + url + '\'' +
                ", videoType=" + videoType +
                ", videoTag=" + videoTag +
                ", title='" + title + '\'' +
                ", des='" + des + '\'' +
                ", online=" + online +
                ", time='" + time + '\'' +
                '}';
    }
}

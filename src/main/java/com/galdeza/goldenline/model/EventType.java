/*
 * Carries one event code plus at most one payload; the constructor chosen decides whether msg or
 * videoDemandBean is set, and the other stays null.
 */
package com.galdeza.goldenline.model;

import com.galdeza.goldenline.model.response.bean.VideoDemandBean;

/**
 * EventBus event: a type code, with an optional text or video as payload.
 */
public class EventType {

    private int type;
    private String msg;
    private VideoDemandBean videoDemandBean;

    public EventType(int type) {
        this.type = type;
    }

    public EventType(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public EventType(int type, VideoDemandBean videoDemandBean) {
        this.type = type;
        this.videoDemandBean = videoDemandBean;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public VideoDemandBean getVideoDemandBean() {
        return videoDemandBean;
    }

    /**
     * Prints both payloads, so an unused one shows as null, e.g. new EventType(3) prints
     * EventType{type=3, msg='null', videoDemandBean=null}.
     */
    @Override
    public String toString() {
        return "EventType{" +
                "type=" + type +
                ", msg='" + msg + '\'' +
                ", videoDemandBean=" + videoDemandBean +
                '}';
    }
}

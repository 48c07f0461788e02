/*
 * Holds an activity's id and image as two public strings, set by the constructor.
 */
package com.galdeza.goldenline.model;

/**
 * 活动
 */
public class ActBean {
    public String actId;
    public String actImg;
    public ActBean(String actId,String actImg){
        this.actId=actId;
        this.actImg=actImg;
    }
}

package com.galdeza.goldenline.bean;

/** The tickets the user holds for a live. */
public class VideoBuyStateBean {
    public String resultCode;
    public String resultMsg;
    public Object params;
}

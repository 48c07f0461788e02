package com.galdeza.goldenline.bean;

/** A favourites change answer. */
public class CollectStateInfoBean {
    public int code;
    public String msg;
    public boolean data;
}

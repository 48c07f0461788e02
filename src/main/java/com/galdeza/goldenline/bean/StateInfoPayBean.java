package com.galdeza.goldenline.bean;

/** A payment result: data is the payment state. */
public class StateInfoPayBean {
    public String code;
    public String data;
}

package com.galdeza.goldenline.bean;

/** An appointment answer: data is "1" when the user has an appointment for the live. */
public class AppointStateBean {
    public String code;
    public String msg;
    public String data;
}

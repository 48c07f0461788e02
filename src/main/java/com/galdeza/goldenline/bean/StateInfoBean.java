package com.galdeza.goldenline.bean;

/** An answer with a state only: code/msg (portal) or resultCode (service); data for the history list. */
public class StateInfoBean {
    public String code;
    public String msg;
    public String resultCode;
    public Data data;

    public static class Data {
        public java.util.List<Object> data;
        public int totalCount;
    }
}

package com.galdeza.goldenline.bean;

/** The gift ranking of a live: who gave how much. */
public class BangdanBean {
    public String resultCode;
    public Params params;

    public static class Params {
        public java.util.ArrayList<List> list;
    }

    public static class List {
        public String userName;
        public String imgUrl;
        public String amount;
    }
}

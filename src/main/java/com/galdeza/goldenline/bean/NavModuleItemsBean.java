package com.galdeza.goldenline.bean;

/** The items of a video type module. */
public class NavModuleItemsBean {
    public String code;
    public java.util.ArrayList<List> data;

    public static class List {
        public String pic;
        public String title;
        public String link;
        public int type;
    }
}

package com.galdeza.goldenline.bean;

/** The modules of a video type page. */
public class NavModulesBean {
    public String code;
    public java.util.List<Item> data;

    public static class Item {
        public String id;
        public String name;
    }
}

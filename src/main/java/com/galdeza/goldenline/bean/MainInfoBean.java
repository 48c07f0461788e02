package com.galdeza.goldenline.bean;

/** The home configuration: the APIs of the home sections. */
public class MainInfoBean {
    public int code;
    public java.util.List<Item> data;

    public static class Item {
        public String api;
        public String name;
    }
}

/*
 * Banner answer: a result code and message, then params with a list; each banner has an image
 * address, an integer type and a key.
 */
package com.galdeza.goldenline.bean;

/** The home banners. */
public class MainViewpageBean {
    public String resultCode;
    public String resultMsg;
    public Params params;

    public static class Params {
        public java.util.ArrayList<DataList> list;
    }

    public static class DataList {
        public String imageUrl;
        public int type;
        public String key;
    }
}

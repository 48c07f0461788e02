/*
 * History page answer: data holds a list, also named data, and totalCount. Each entry has its own
 * id and a vodId, a name, cover and duration, watchs as a string, and a choice flag.
 */
package com.galdeza.goldenline.bean;

/** A page of the user's watch history. */
public class VideohIstoryInfoBean {
    public String code;
    public Data data;

    public static class Data {
        public java.util.ArrayList<DataList> data;
        public int totalCount;
    }

    public static class DataList {
        public String id;
        public String vodId;
        public String vodName;
        public String vodCoverUrl;
        public String duration;
        public String watchs;
        public boolean isChoose;
    }
}

/*
 * Type page answer: data holds this page's list and a total. Each video has an id, a name, a cover
 * and a vertical cover, and a duration; VideoHistoryListBean reuses DataList for its entries.
 */
package com.galdeza.goldenline.bean;

/** A page of videos of a type. */
public class VideoTypeListInfoBean {
    public String code;
    public Data data;

    public static class Data {
        public java.util.ArrayList<DataList> list;
        public int total;
    }

    public static class DataList {
        public String id;
        public String video_name;
        public String cover_img;
        public String vertical_cover_img;
        public String duration;
    }
}

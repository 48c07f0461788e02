/*
 * Favourites answer with an integer code and a list; each video has an id, name, cover, duration,
 * a long createTime and a choice flag.
 */
package com.galdeza.goldenline.bean;

/** The user's favourite videos. */
public class VideoCollectInfoBean {
    public int code;
    public java.util.ArrayList<DataList> data;

    public static class DataList {
        public String id;
        public String vodName;
        public String vodCoverUrl;
        public String duration;
        public long createTime;
        public boolean isChoose;
    }
}

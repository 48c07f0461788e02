/*
 * Comment page answer: data holds this page's list and a total. Each comment carries its id and
 * vodId, the author's name and image, the text, a long createTime, and the like state and like
 * count as strings.
 */
package com.galdeza.goldenline.bean;

/** A page of a video's comments. */
public class VideoCommentListBean {
    public String code;
    public Data data;

    public static class Data {
        public java.util.ArrayList<List> list;
        public int total;
    }

    public static class List {
        public String id;
        public String vodId;
        public String name;
        public String file_url;
        public String content;
        public long createTime;
        public String is_liked;
        public String liked_num;
    }
}

/*
 * Answer with a code and a list of videos, each with an id, name, cover, duration and a long
 * create_time.
 */
package com.galdeza.goldenline.bean;

/** Videos like a video. */
public class VideoCommendBean {
    public String code;
    public java.util.List<Item> data;

    public static class Item {
        public String id;
        public String video_name;
        public String cover_img;
        public String duration;
        public long create_time;
    }
}

/*
 * Video answer: data gives the id, name, text, cover, an m3u8 address, 480 and 720 addresses, a
 * share address, an integer favourite flag and a double watch count.
 */
package com.galdeza.goldenline.bean;

/** A video on demand. */
public class VideoDitailsInfoBean {
    public String code;
    public Data data;

    public static class Data {
        public String id;
        public String vodName;
        public String vodText;
        public String vodCoverUrl;
        public String playM3u8Url;
        public String video_url480;
        public String video_url720;
        public String share_url;
        public int isFavorite;
        public double watchs;
    }
}

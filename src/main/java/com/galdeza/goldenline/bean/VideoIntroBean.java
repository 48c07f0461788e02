package com.galdeza.goldenline.bean;

/** The introduction of a live: images and texts. */
public class VideoIntroBean {
    public java.util.List<DataEntity> data;

    public static class DataEntity {
        public String img_url;
        public String img_text;
    }
}

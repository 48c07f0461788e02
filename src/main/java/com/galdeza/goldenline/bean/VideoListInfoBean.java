/*
 * Live page answer: data wraps data_list and page, whose total is an integer count. Each live has
 * an integer status and permit, strings for the pass, record flag and viewer, watch and subscriber
 * counts, and three long times, with begin_time and beginTime kept as two separate fields.
 */
package com.galdeza.goldenline.bean;

/** A page of lives. */
public class VideoListInfoBean {
    public String code;
    public Data data;

    public static class Data {
        public java.util.ArrayList<DataList> data_list;
        public Page page;
    }

    public static class Page {
        public int total;
    }

    public static class DataList {
        public String id;
        public String live_name;
        public String live_cover_url;
        public int live_status;
        public int live_permit;
        public String view_pass;
        public String isrecord;
        public long begin_time;
        public long beginTime;
        public long create_time;
        public String cur_viewers;
        public String watch_num;
        public String subscrib_num;
    }
}

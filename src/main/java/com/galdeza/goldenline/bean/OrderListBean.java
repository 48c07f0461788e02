/*
 * Order page answer: data wraps data_list, the orders of this page, and page, whose total is an
 * integer count. Each order row carries both live fields and gift fields, plus the amount, channel
 * and creation time, all as strings.
 */
package com.galdeza.goldenline.bean;

/** A page of the user's orders (lives bought, gifts given). */
public class OrderListBean {
    public String code;
    public Body data;

    public static class Body {
        public java.util.ArrayList<Data> data_list;
        public Page page;
    }

    public static class Page {
        public int total;
    }

    public static class Data {
        public String order_number;
        public String live_name;
        public String file_url;
        public String gift_name;
        public String gift_img;
        public String oper_money;
        public String channel_type;
        public String create_time;
    }
}

package com.galdeza.goldenline.bean;

/** An H5 payment order: the WeChat page to open and the order number. */
public class PayStateBean {
    public String code;
    public Data data;

    public static class Data {
        public String mwebUrl;
        public String mweb_url;
        public String orderNo;
    }
}

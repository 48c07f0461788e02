/*
 * Gift list answer: a result code and params, whose list gives each gift's id, name, image,
 * integer value and a choice flag.
 */
package com.galdeza.goldenline.bean;

/** The gifts of a live. */
public class GiftInfoBean {
    public String resultCode;
    public Params params;

    public static class Params {
        public java.util.ArrayList<DataList> list;
    }

    public static class DataList {
        public String id;
        public String giftName;
        public String giftImg;
        public int giveCurrencyValue;
        public boolean isChoose;
    }
}

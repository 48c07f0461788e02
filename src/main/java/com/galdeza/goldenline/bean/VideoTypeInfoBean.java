/*
 * Navigation answer: a code and a list of types, each with an id, name, searchType, an integer
 * type and a link.
 */
package com.galdeza.goldenline.bean;

/** The video types (navigation). */
public class VideoTypeInfoBean {
    public String code;
    public java.util.ArrayList<DataList> data;

    public static class DataList {
        public String id;
        public String navName;
        public String searchType;
        public int type;
        public String link;
    }
}

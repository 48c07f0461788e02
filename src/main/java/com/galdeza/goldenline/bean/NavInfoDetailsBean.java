/*
 * Answer with a code and a data object whose subTypes list gives each sub-type's id and name.
 */
package com.galdeza.goldenline.bean;

/** A video type with its sub-types. */
public class NavInfoDetailsBean {
    public String code;
    public Data data;

    public static class Data {
        public java.util.ArrayList<List> subTypes;
    }

    public static class List {
        public String id;
        public String name;
    }
}

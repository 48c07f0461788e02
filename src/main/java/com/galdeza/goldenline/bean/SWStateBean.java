/*
 * Answer with a code and a data object holding one boolean value.
 */
package com.galdeza.goldenline.bean;

/** A switch setting. */
public class SWStateBean {
    public String code;
    public Data data;

    public static class Data {
        public boolean value;
    }
}

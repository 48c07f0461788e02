/*
 * Wraps one list of RiQianItem. The getter hands back the stored list itself, so changes made
 * through it alter this object.
 */
package com.galdeza.goldenline.model;

import java.io.Serializable;
import java.util.List;

public class RiQian implements Serializable{

    private  List<RiQianItem> data;

    public List<RiQianItem> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "RiQian{" +
                "data=" + data +
                '}';
    }

    public void setData(List<RiQianItem> data) {
        this.data = data;
    }
}

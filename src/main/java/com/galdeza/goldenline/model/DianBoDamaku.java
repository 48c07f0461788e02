/*
 * Holds a list of DianBoDamakuItem entries and a totalityTime string, both null until set.
 * Serializing an instance succeeds only when the list and all of its items are serializable too.
 */
package com.galdeza.goldenline.model;

import java.io.Serializable;
import java.util.List;

/**
 * 点播弹幕bean
 */
public class DianBoDamaku implements Serializable {
    private List<DianBoDamakuItem> data;
    /**
     * Stored as a string, and nothing here converts it to a number.
     */
    private String totalityTime;

    public List<DianBoDamakuItem> getData() {
        return data;
    }

    public void setData(List<DianBoDamakuItem> data) {
        this.data = data;
    }

    public String getTotalityTime() {
        return totalityTime;
    }

    public void setTotalityTime(String totalityTime) {
        this.totalityTime = totalityTime;
    }

    @Override
    public String toString() {
        return "DianBoDamaku{" +
                "data=" + data +
                ", totalityTime='" + totalityTime + '\'' +
                '}';
    }
}

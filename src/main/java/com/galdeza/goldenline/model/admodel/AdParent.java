/*
 * Top level of an ad reply: num carries the count as text and seats carries the AdParentItem
 * entries; nothing here parses num or checks it against the list size.
 */
package com.galdeza.goldenline.model.admodel;

import java.io.Serializable;
import java.util.List;

/**
 * 广告请求返回的实体
 */

public class AdParent implements Serializable {
    private String num;//广告数量
    private List<AdParentItem> seats;//广告席位列表


    @Override
    public String toString() {
        return "AdBannerFullscreen{" +
                "num='" + num + '\'' +
                ", seats=" + seats +
                '}';
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<AdParentItem> getSeats() {
        return seats;
    }

    public void setSeats(List<AdParentItem> seats) {
        this.seats = seats;
    }
}

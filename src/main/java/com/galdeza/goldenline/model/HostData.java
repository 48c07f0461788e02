/*
 * Holds a room snapshot: four counters stored as strings, a danmaku list, a chat data list, a gift
 * list and two LogoData lists, matching the sample keys above. Serializing succeeds only if every
 * list element type is serializable. The getters return the stored references directly, and the
 * setters store them the same way.
 */
package com.galdeza.goldenline.model;

import java.io.Serializable;
import java.util.List;

public class HostData implements Serializable {

    /**
     * count : 0
     * danmaku : [{"color":"","nick":"","text":"所以说你为何动心对方"}]
     * data : [{"content":"666666","createtime":"1470278000559","facepath":"","isVip":"","level":1,"nick":""}]
     * gift : 0
     * giftList : [{"facepath":"","giftImg":"","giftName":"钻戒","nick":"","spendGoldDate":"1469014899019","totalPrice":"1000"}]
     * homepage : [{"element":"0","etitle":"", "title":"","type":"1","typeList":"","img":"", "video":"","list":""}]
     * listUser : [{"element":"2","etitle":"redBag","title":"红包","type":"","typeList":"","img":"qwqwqw","video":""}]
     * praise : 0
     * watchPeople : 0
     */
    private String count;
    /**
     * All four counters are strings with 0 in the sample, so callers must parse them before doing
     * arithmetic.
     */
    private String gift;
    private String praise;
    private String watchPeople;
    private List<DanmakuData> danmaku;
    private List<ChatRoomData> data;
    private List<GiftListData> giftList;
    /**
     * homepage and listUser share the LogoData type, so one element class serves both lists.
     */
    private List<LogoData> homepage;
    private List<LogoData> listUser;

    @Override
    public String toString() {
        // Prints the fields in the sample's key order rather than declaration order. Counters are
        // quoted, and lists use their own toString.
        return "HostData{" +
                "count='" + count + '\'' +
                ", danmaku=" + danmaku +
                ", data=" + data +
                ", gift='" + gift + '\'' +
                ", giftList=" + giftList +
                ", homepage=" + homepage +
                ", listUser=" + listUser +
                ", praise='" + praise + '\'' +
                ", watchPeople='" + watchPeople + '\'' +
                '}';
    }

    public String getWatchPeople() {
        return watchPeople;
    }

    public void setWatchPeople(String watchPeople) {
        this.watchPeople = watchPeople;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<DanmakuData> getDanmaku() {
        return danmaku;
    }

    public void setDanmaku(List<DanmakuData> danmaku) {
        this.danmaku = danmaku;
    }

    /**
     * Like every list getter here, this returns null until its setter runs.
     */
    public List<ChatRoomData> getData() {
        return data;
    }

    public void setData(List<ChatRoomData> data) {
        this.data = data;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public List<GiftListData> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<GiftListData> giftList) {
        this.giftList = giftList;
    }

    public List<LogoData> getHomepage() {
        return homepage;
    }

    public void setHomepage(List<LogoData> homepage) {
        this.homepage = homepage;
    }

    public List<LogoData> getListUser() {
        return listUser;
    }

    public void setListUser(List<LogoData> listUser) {
        this.listUser = listUser;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }



}

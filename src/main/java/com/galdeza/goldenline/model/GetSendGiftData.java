/*
 * Holds one gift event as strings: face path, gift image, gift name, nickname, time and gold
 * count, matching the data object in the sample above. Unlike ChatBean and HostData, it is not
 * Serializable.
 */
package com.galdeza.goldenline.model;

/**
 * 赠送礼物的数据格式
 * {
 * "type": "gift",
 * "data": {
 * "facepath": "",
 * "giftImg": "",
 * "giftName": "洋葱",
 * "nick": "",
 * "spendGoldDate": 1466993606037,
 * "goldCount": "30"
 * }
 * }
 */
public class GetSendGiftData  {
    private String facepath;
    private String giftImg;
    private String giftName;
    private String nick;
    /**
     * The sample sends this time as a number, but it is stored as a string. Callers must parse it
     * before comparing or sorting times.
     */
    private String spendGoldDate;
    private String goldCount;

    public String getFacepath() {
        return facepath;
    }

    public void setFacepath(String facepath) {
        this.facepath = facepath;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getSpendGoldDate() {
        return spendGoldDate;
    }

    public void setSpendGoldDate(String spendGoldDate) {
        this.spendGoldDate = spendGoldDate;
    }

    public String getGoldCount() {
        return goldCount;
    }

    public void setGoldCount(String goldCount) {
        this.goldCount = goldCount;
    }
}

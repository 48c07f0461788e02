package com.galdeza.goldenline.view.gift;

/** A gift to announce in the live room: who sent it, its picture, how many and its name. */
public class AnimMessage {
    public final String userName;
    public final String giftImg;
    public final int giftNum;
    public final String giftName;

    public AnimMessage(String userName, String giftImg, int giftNum, String giftName) {
        this.userName = userName;
        this.giftImg = giftImg;
        this.giftNum = giftNum;
        this.giftName = giftName;
    }
}

/*
 * Message payload for a live room that covers several kinds: gifts and red packets, danmaku text,
 * follow actions, grid back/forward moves, background changes and red packet details. Each
 * constructor fills only the fields of its kind and leaves the rest at their defaults. Every field
 * is public, so callers read them directly. Serializable only.
 */
package com.galdeza.goldenline.ui.model;

import java.io.Serializable;

public class MsgBean implements Serializable {
    public long id;//礼物id

    //以下属性：领取红包后，需要展示金币数（红包也属于礼物）
    public int total_amount;//领取红包后,获得的金币

    public int currencyValue; //礼物需要的金币(红包也属于礼物)
    public String giftImg;//礼物图片url(红包也属于礼物)
    public String imgUrl;//红包图片url
    public String giftName;//礼物名称(红包也属于礼物)

    //以下属性，礼物、弹幕共有属性
    public String msgbody;//弹幕信息
    public int flowers_to_send;//赠送礼物的个数
    public int giftNum;//赠送红包或礼物的个数

    /**
     * Field initializers run before the constructor body, so every other constructor leaves
     * back_run at -1; only this one sets it.
     */
    public MsgBean(int back_run) {
        this.back_run = back_run;
    }

    /**
     * The parameter order (int, String) separates this from MsgBean(String, int), which sets the
     * background instead.
     */
    public MsgBean(int focus, String msgbody) {
        this.focus = focus;
        this.msgbody = msgbody;
    }



    @Override
    public String toString() {
        return "MsgBean{" +
                "total_amount=" + total_amount +
                ", id=" + id +
                ", currencyValue=" + currencyValue +
                ", giftImg='" + giftImg + '\'' +
                ", giftName='" + giftName + '\'' +
                ", msgbody='" + msgbody + '\'' +
                ", flowers_to_send=" + flowers_to_send +
                '}';
    }

    /**
     * The int id is widened into the long field; this form differs from the next one only by also
     * taking imgUrl first.
     */
    public MsgBean(String imgUrl, int id, int currencyValue, String giftImg, String giftName, int giftNum) {
        this.imgUrl = imgUrl;
        this.id = id;
        this.currencyValue = currencyValue;
        this.giftImg = giftImg;
        this.giftName = giftName;
        this.giftNum = giftNum;
    }

    public MsgBean(long id, int currencyValue, String giftImg, String giftName, int giftNum) {
        this.id = id;
        this.currencyValue = currencyValue;
        this.giftImg = giftImg;
        this.giftName = giftName;
        this.giftNum = giftNum;
    }

    public MsgBean(String msgbody) {
        this.msgbody = msgbody;
    }

    public int focus;//关注

    public int back_run = -1;//后退、前进九宫格

    public int bg_id=0;  //背景图id
    public String bg_img;  //背景图url

    public MsgBean(String bg_img, int bg_id) {
        this.bg_id = bg_id;
        this.bg_img = bg_img;
    }

    /**
     * Mind the argument order: type, blessing words, value, child count; rp_id is not set here.
     */
    public MsgBean(int rp_type, String rp_blessing_words, int rp_value, int rp_child_num) {
        this.rp_blessing_words = rp_blessing_words;
        this.rp_child_num = rp_child_num;
        this.rp_value = rp_value;
        this.rp_type = rp_type;
    }

    public String rp_blessing_words = "";//口令红包--礼物框，红包图片下面的文字,amount_lucky，amount_demon为红包信息里的金额

    public int rp_value =0;//口令红包

    public int rp_type = 0;//红包类型   1-口令红包;2-拼手气红包

    public int rp_child_num = 0;//口令红包--个数


    public String rp_id = "";   //红包的id
}

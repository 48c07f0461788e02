/*
 * Gathers room header details, the latest received message, red-packet details and background
 * settings into one serializable object with public fields. Fields are read and written directly,
 * with no accessors. A few fields have non-zero or non-null starting values, so an object that was
 * never filled can be told apart from one that holds real zeros.
 */
package com.galdeza.goldenline.ui.model;

import java.io.Serializable;
import java.util.List;

public class SocDataBean implements Serializable {

    /*
        位置  location  String
        昵称 master_nikename  String
        标题 live_name  String
        主播id master_userid  String
        点赞=送K总数 total_amount   int
        总浏览 total_views  int
     */

    public String location;

    public String master_nikename;

    public String live_name;

    //主播id
    public String master_userid;

//    总关注
    public int focus;

    public int flowers_to_send;

//    主播在线状态
    public int is_live_online;

    public String imgUrl;


    /*********************左上角头像信息******************/
    //点赞=送K总数
    public int total_amount;

    //总浏览
    public int total_views;

    //观看人数
    public int room_online_users = 0;


    /*********************接收到的消息******************/
    public long id;//  ID
    public int currencyValue;//  礼物币值
    public String giftImg;//  礼物图标
    public String giftName; //礼物名称
    /**
     * Starts at 0, and msgbody starts as an empty string rather than null, so these can be read
     * before any message arrives.
     */
    public int giftNum = 0;//  礼物数量
    public String msgbody = ""; //消息内容
    public int msgtype = 0;//  是否是系统消息
    /**
     * Starts at -1 rather than Java's default 0, so a value that was never assigned reads as -1.
     */
    public int back_run = -1;//  是否回放

    /**
     * Also starts at -1, so an unset level reads differently from an assigned level of 0.
     */
    public int userAuditionLevel = -1;//  用户权限



/*********************红包信息******************/

    //红包id
    public String rp_id;

    //红包祝福语
    public String rp_blessing_words;

    //红包金额
    public int rp_value;


    public String show_msg;//系统消息

    /**
     * One SocRedPacHistory entry for each sub-packet record; null until it is assigned.
     */
    public List<SocRedPacHistory> rp_list;

    public int rp_child_id;//拆第几个包 记录拆包子id


    /**
     * Reports only part of the fields; the red-packet, background, msgtype, show_msg and
     * userAuditionLevel values are left out of the output.
     */
    @Override
    public String toString() {
        return "SocDataBean{" +
                "" + "room_online_users=" + room_online_users + ", " +
                "is_live_online=" + is_live_online + ", " +
                "location='" + location + '\'' + ", " +
                "master_nikename='" + master_nikename + '\'' + ", " +
                "live_name='" + live_name + '\'' + ", " +
                "master_userid='" + master_userid + '\'' + ", " +
                "total_amount=" + total_amount + ", " +
                "total_views=" + total_views + ", " +
                "id=" + id + ", " +
                "currencyValue=" + currencyValue + ", " +
                "giftImg='" + giftImg + '\'' + ", " +
                "giftName='" + giftName + '\'' + ", " +
                "giftNum=" + giftNum + ", " +
                "msgbody='" + msgbody + '\'' + ", " +
                "focus=" + focus + ", " +
                "flowers_to_send=" + flowers_to_send + ", " +
                "back_run=" + back_run + ", " +
                "imgUrl='" + imgUrl + '\'' + "}";
    }


    /*********************背景图片******************/
    public String bg_img;


    public int bg_id;


}

package com.galdeza.goldenline.ui.model;

import java.io.Serializable;

public class SocEnterRoomResp extends SocBaseResp {

    //头像图片
    public String imgUrl;
    /**
     * DataBean has its own imgUrl, separate from the imgUrl field above.
     */
    public DataBean data;

    public String user_type;

    /**
     * As a non-static inner class, each DataBean holds a reference to its enclosing
     * SocEnterRoomResp. Java serialization of a DataBean therefore writes that outer object too.
     */
    public class DataBean implements Serializable {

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

        //点赞=送K总数
        public int total_amount = 0;

        //观看人数
        public int room_online_users;

        //总浏览
        public int total_views;

        //    总关注
        public int focus;

        public int flowers_to_send;

        //    主播在线状态
        public int is_live_online;

        //头像图片
        public String imgUrl;


        /*********************以下是接收到的消息******************/

        public long id;//  返回消息id
        public int currencyValue;//  送的K币数
        public String giftImg;//  礼物图片
        public String giftName; //礼物名称
        public int giftNum;//   送的礼物数量
        /**
         * Starts as an empty string, so it is never null unless null is assigned to it.
         */
        public String msgbody = ""; //观眾加入房间的信息
        public int back_run = -1;//  是否回放


    }

}

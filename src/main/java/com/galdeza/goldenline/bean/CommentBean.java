package com.galdeza.goldenline.bean;

/** A chat message of the live room: sys holds the command, the sender and the text. */
public class CommentBean {
    public Sys sys;

    public static class Sys {
        public int cmd;
        public String msg;
        public String nickName;
        public String imgUrl;
        public int likeTheLive;
        public Data data;
    }

    public static class Data {
        public String msgbody;
        public int likeTheLive;
        public int total_views;
    }
}

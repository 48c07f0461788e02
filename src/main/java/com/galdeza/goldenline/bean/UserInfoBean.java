package com.galdeza.goldenline.bean;

/** The user as the user API gives it. */
public class UserInfoBean {
    public String id;
    public String mobile;
    public String birth;
    public String sex;
    public String qq_id;
    public String wb_id;
    public String wx_id;
    public String third_icon;
    public String user_icon_id;
    public String user_icon_url;
    public String user_title;
}

package com.galdeza.goldenline.bean;

/** The user after a phone login, binding or third-party login. */
public class LoginInfoBean {
    public String code;
    public String msg;
    public UserInfoBean data;
}

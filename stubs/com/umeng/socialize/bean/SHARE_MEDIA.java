package com.umeng.socialize.bean;

/** Stand-in for UMeng share (not on Maven Central): the platforms the app names. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}

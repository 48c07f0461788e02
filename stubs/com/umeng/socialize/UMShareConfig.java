package com.umeng.socialize;

/** Stand-in for UMeng share (see UMShareAPI): its settings, which no sign-in here uses. */
public class UMShareConfig {

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }

    public UMShareConfig setSinaAuthType(int type) {
        return this;
    }
}

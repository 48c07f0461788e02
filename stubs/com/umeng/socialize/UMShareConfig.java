package com.umeng.socialize;

/** Stand-in for UMeng share (see UMShareAPI): its settings, kept but unused. */
public class UMShareConfig {
    boolean needAuth;
    int sinaAuthType;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuth = need;
        return this;
    }

    public UMShareConfig setSinaAuthType(int type) {
        sinaAuthType = type;
        return this;
    }
}

package com.umeng.socialize.media;

/** Stand-in for UMeng share (see com.umeng.socialize.UMShareAPI): a web page to share, which no client receives. */
public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}

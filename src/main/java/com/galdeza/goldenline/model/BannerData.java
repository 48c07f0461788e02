package com.galdeza.goldenline.model;

/**
 * One page of the anchor banner: a live activity (id, name, status, channel, cover, image, viewer
 * count) with its anchor in extensions. extend1 "6" marks an ad page.
 */
public class BannerData {

    private String activityid;
    private String activityname;
    private String activitystatus;
    private String channelid;
    private String coverimgurl;
    private String extend1;
    private AnchorItem extensions;
    private String img;
    private String watchpeoplecount;

    public String getActivityid() {
        return activityid;
    }

    public String getActivityname() {
        return activityname;
    }

    public String getActivitystatus() {
        return activitystatus;
    }

    public String getChannelid() {
        return channelid;
    }

    public String getCoverimgurl() {
        return coverimgurl;
    }

    public String getExtend1() {
        return extend1;
    }

    public AnchorItem getExtensions() {
        return extensions;
    }

    public String getImg() {
        return img;
    }

    public String getWatchpeoplecount() {
        return watchpeoplecount;
    }
}

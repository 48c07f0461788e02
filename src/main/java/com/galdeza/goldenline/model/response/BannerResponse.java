/*
 * Adds the banner list and one optional activity entry to BaseResponse's status. The activity
 * image and link only matter when activityId is not 0.
 */
package com.galdeza.goldenline.model.response;

import com.galdeza.goldenline.model.IBannerBean;

import java.util.List;

/**
 * Answer of getBanner / getBannerList: the banners and the activity entry (activityId 0 = none).
 */
public class BannerResponse extends BaseResponse {

    private List<IBannerBean> bannerList;
    private int activityId;
    private String activityImg;
    private String activityUrl;

    public List<IBannerBean> getBannerList() {
        return bannerList;
    }

    public int getActivityId() {
        return activityId;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public String getActivityUrl() {
        return activityUrl;
    }
}

/*
 * Holds the fields of one daily card as read-only strings; the class neither sets nor checks them,
 * so each getter returns null unless the field was filled from outside.
 */
package com.galdeza.goldenline.model;

/**
 * A daily card (日签): picture, title, link and its share page.
 */
public class ISign {

    private String bannerImg;
    private String name;
    private String bannerType;
    private String bannerLinkId;
    private String signShareUrl;

    public String getBannerImg() {
        return bannerImg;
    }

    public String getName() {
        return name;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getBannerLinkId() {
        return bannerLinkId;
    }

    public String getSignShareUrl() {
        return signShareUrl;
    }
}

/*
 * Holds a banner image string as a public field that is also exposed through a getter and setter.
 */
package com.galdeza.goldenline.model;

public class IBanner {
    public String bannerImg;

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }
}

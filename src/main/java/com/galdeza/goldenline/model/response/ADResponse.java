package com.galdeza.goldenline.model.response;

/**
 * Answer of getAd: the splash ad (image, name, link, seconds to show).
 */
public class ADResponse extends BaseResponse {

    private String advertisementName;
    private String advertisementImg;
    private String advertisementUrl;
    private int advertisementTime;

    public String getAdvertisementName() {
        return advertisementName;
    }

    public String getAdvertisementImg() {
        return advertisementImg;
    }

    public String getAdvertisementUrl() {
        return advertisementUrl;
    }

    public int getAdvertisementTime() {
        return advertisementTime;
    }
}

/*
 * Splash ad record holding an id, image, view URL, auto flag, cha_ver string, lottery URL and a
 * list of video probe frequencies, with getters, setters and a debug toString.
 */
package com.galdeza.goldenline.model;

import java.util.List;

public class AdSplash {

    private String id;
    private String img;
    private String view_url;
    private boolean bAuto;
    private String cha_ver;

    public String getLottery_url() {
        return lottery_url;
    }

    public void setLottery_url(String Lottery_url) {
        this.lottery_url = Lottery_url;
    }

    private String lottery_url;

    private List<AdSplashProbeFreq> videoProbeFreq ;

    /**
     * Only cha_ver and lottery_url start as "", so their getters return "" rather than null. The
     * id, img and view_url fields stay null until they are set.
     */
    public AdSplash() {
        cha_ver = "";
        lottery_url = "";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getView_url() {
        return view_url;
    }

    public void setView_url(String view_url) {
        this.view_url = view_url;
    }

    public boolean isbAuto() {
        return bAuto;
    }

    public void setbAuto(boolean bAuto) {
        this.bAuto = bAuto;
    }

    public String getCha_ver() {
        return cha_ver;
    }

    public void setCha_ver(String cha_ver) {
        this.cha_ver = cha_ver;
    }

    public List<AdSplashProbeFreq> getVideoProbeFreq() {
        return videoProbeFreq;
    }

    public void setVideoProbeFreq(List<AdSplashProbeFreq> videoProbeFreq) {
        this.videoProbeFreq = videoProbeFreq;
    }

    /**
     * Prints every field except videoProbeFreq.
     */
    @Override
    public String toString() {
        return "AdSplash{" +
                "id='" + id + '\'' +
                ", img='" + img + '\'' +
                ", view_url='" + view_url + '\'' +
                ", bAuto=" + bAuto +
                ", cha_ver='" + cha_ver + '\'' +
                ", lottery_url='" + lottery_url + '\'' +
                '}';
    }
}

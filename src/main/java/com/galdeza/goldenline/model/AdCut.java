package com.galdeza.goldenline.model;

/**
 * A cut-in ad of an interactive programme: its icons, banner and the awards for catching it.
 */
public class AdCut {
    private String small_icon;
    private String large_icon;
    private String banner;
    private String cut_award;
    private String award;

    public String getSmall_icon() {
        return small_icon;
    }

    public String getLarge_icon() {
        return large_icon;
    }

    public String getBanner() {
        return banner;
    }

    public String getCut_award() {
        return cut_award;
    }

    public String getAward() {
        return award;
    }
}

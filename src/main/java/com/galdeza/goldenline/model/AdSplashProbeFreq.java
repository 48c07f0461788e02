package com.galdeza.goldenline.model;

/**
 * How often play time is reported (freq, seconds) for videos shorter than duration (seconds).
 */
public class AdSplashProbeFreq {
    private String duration;
    private String freq;

    public String getDuration() {
        return duration;
    }

    public String getFreq() {
        return freq;
    }
}

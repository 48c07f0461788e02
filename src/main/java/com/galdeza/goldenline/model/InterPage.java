/*
 * Interactive home page response holding the banner, InterProgram channel and Program lists, with
 * a toString over all three.
 */
package com.galdeza.goldenline.model;

import java.util.List;

public class InterPage extends ErrorMessage {
    private List<Banner> banner;
    private List<InterProgram> channels;
    private List<Program> iprogram;

    public List<Banner> getBanner() {
        return banner;
    }

    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    public List<InterProgram> getChannels() {
        return channels;
    }

    public void setChannels(List<InterProgram> channels) {
        this.channels = channels;
    }

    public List<Program> getIprogram() {
        return iprogram;
    }

    public void setIprogram(List<Program> iprogram) {
        this.iprogram = iprogram;
    }

    @Override
    public String toString() {
        return "InterPage{" +
                "banner=" + banner +
                ", channels=" + channels +
                ", iprogram=" + iprogram +
                '}';
    }
}

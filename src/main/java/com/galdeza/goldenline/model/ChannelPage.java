/*
 * Channel page response: an ErrorMessage carrying the banner, channel, live program and marquee
 * lists, with plain accessors and a toString over all four.
 */
package com.galdeza.goldenline.model;

import java.util.List;

public class ChannelPage extends ErrorMessage {
    private List<Banner> banner;
    private List<ChannelItem> channels;
    private List<Program> live;
    /**
     * The maquee spelling is carried into getMaquee and setMaquee.
     */
    private List<MarqueeItem> maquee;

    public List<Banner> getBanner() {
        return banner;
    }

    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    public List<ChannelItem> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelItem> channels) {
        this.channels = channels;
    }

    public List<Program> getLive() {
        return live;
    }

    public void setLive(List<Program> live) {
        this.live = live;
    }

    public List<MarqueeItem> getMaquee() {
        return maquee;
    }

    public void setMaquee(List<MarqueeItem> maquee) {
        this.maquee = maquee;
    }

    @Override
    public String toString() {
        return "ChannelPage{" +
                "banner=" + banner +
                ", channels=" + channels +
                ", live=" + live +
                ", maquee=" + maquee +
                '}';
    }
}

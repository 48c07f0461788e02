/*
 * Channel tab response: an ErrorMessage with a version string and a list of SubscriptionItem
 * channels.
 */
package com.galdeza.goldenline.model;

import com.galdeza.goldenline.dao.SubscriptionItem;

import java.util.List;

public class ChannelTabList extends ErrorMessage {
    private String version;
    private List<SubscriptionItem> channels;

    public ChannelTabList(){

    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<SubscriptionItem> getChannels() {
        return channels;
    }

    public void setChannels(List<SubscriptionItem> channels) {
        this.channels = channels;
    }

    /**
     * Only the channels appear in the output, and the version is left out.
     */
    @Override
    public String toString() {
        return "ChannelTabList{" +
                "channels=" + channels +
                '}';
    }
}

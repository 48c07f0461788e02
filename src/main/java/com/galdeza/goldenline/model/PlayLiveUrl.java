/*
 * Wraps a list of play URL items. The field is public, so direct access and the getter and setter
 * all reach the same list reference.
 */
package com.galdeza.goldenline.model;

import java.io.Serializable;
import java.util.List;

public class PlayLiveUrl implements Serializable{
    public List<PlayUrlTypeItem> getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(List<PlayUrlTypeItem> playUrl) {
        this.playUrl = playUrl;
    }

    public List<PlayUrlTypeItem> playUrl;

    @Override
    public String toString() {
        return "PlayLiveUrl{" +
                "playUrl=" + playUrl +
                '}';
    }
}

/*
 * Push message carrying a cutInterval string and a list of AdCut cut-in ads.
 */
package com.galdeza.goldenline.model;

import java.util.List;

public class InterPushNewsAD extends InteractPush {
    private String cutInterval;
    private List<AdCut> cutad;

    public String getCutInterval() {
        return cutInterval;
    }

    public void setCutInterval(String cutInterval) {
        this.cutInterval = cutInterval;
    }

    public List<AdCut> getCutad() {
        return cutad;
    }

    public void setCutad(List<AdCut> cutad) {
        this.cutad = cutad;
    }
}

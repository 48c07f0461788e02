/*
 * Interactive detail page: extends InterVodDetails with a current_status integer, a rules string
 * and a list of InterDetailPageItem.
 */
package com.galdeza.goldenline.model;

import java.util.List;

public class InterDetailPage extends InterVodDetails {
    private int current_status;
    /**
     * Held separately from the inherited rule field, so setting one does not change the other.
     */
    private String rules;
    private List<InterDetailPageItem> inter_item;

    public int getCurrent_status() {
        return current_status;
    }

    public void setCurrent_status(int current_status) {
        this.current_status = current_status;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public List<InterDetailPageItem> getInter_item() {
        return inter_item;
    }

    public void setInter_item(List<InterDetailPageItem> inter_item) {
        this.inter_item = inter_item;
    }
}

package com.galdeza.goldenline.dao;

/**
 * A channel tab: its id and name, whether the user shows it among the tabs (selected) and where
 * (order). show is only the screen's state while the tab is dragged, not stored.
 */
public class SubscriptionItem {
    private String id;
    private String name;
    private Boolean selected;
    private Integer order;
    private transient boolean show = true;

    public SubscriptionItem() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getSelected() {
        return selected != null && selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    @Override
    public String toString() {
        return name;
    }
}

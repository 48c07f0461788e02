/*
 * Keeps two separate lists of watch ticket items, one named unused and one named use, each with
 * its own getter and setter.
 */
package com.galdeza.goldenline.model;

import java.io.Serializable;
import java.util.List;

public class WatchTicket implements Serializable{
    private List<WatchTicketItem> unused;
    private List<WatchTicketItem> use;

    public List<WatchTicketItem> getUnused() {
        return unused;
    }

    public void setUnused(List<WatchTicketItem> unused) {
        this.unused = unused;
    }

    public List<WatchTicketItem> getUse() {
        return use;
    }

    public void setUse(List<WatchTicketItem> use) {
        this.use = use;
    }

    /**
     * The label for the unused list is printed as "unuse", so log text differs from the field
     * name.
     */
    @Override
    public String toString() {
        return "WatchTicket{" +
                "unuse=" + unused +
                ", use=" + use +
                '}';
    }
}

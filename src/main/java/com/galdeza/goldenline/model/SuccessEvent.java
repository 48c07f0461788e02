/*
 * Adds a seat table string to EventType. Only the constructor sets it, since there is no setter
 * here.
 */
package com.galdeza.goldenline.model;

import java.io.Serializable;

public class SuccessEvent extends EventType implements Serializable {
    private String seatTable;

    public SuccessEvent(int eventType, String seatTable) {
        super(eventType);
        this.seatTable = seatTable;
    }

    public String getSeatTable() {
        return seatTable;
    }
}

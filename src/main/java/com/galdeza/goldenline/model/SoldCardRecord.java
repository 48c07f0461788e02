/*
 * Wraps a list of sold card record items under the name sellCardRecords. The getter returns the
 * stored list itself, not a copy, and the list stays null until set.
 */
package com.galdeza.goldenline.model;

import java.io.Serializable;
import java.util.List;

public class SoldCardRecord implements Serializable {
    private List<SoldCardRecordItem> sellCardRecords;

    public List<SoldCardRecordItem> getSellCardRecords() {
        return sellCardRecords;
    }

    public void setSellCardRecords(List<SoldCardRecordItem> sellCardRecords) {
        this.sellCardRecords = sellCardRecords;
    }

    @Override
    public String toString() {
        return "SoldCardRecord{" +
                "sellCardRecords=" + sellCardRecords +
                '}';
    }
}

/*
 * Wraps a list of ticket verification items under the name checkInRecord. The getter returns the
 * stored list itself, so callers share it and can change it.
 */
package com.galdeza.goldenline.model;

import java.io.Serializable;
import java.util.List;

public class VerifyTicketRecord implements Serializable {
    private List<VerifyTicketRecordItem> checkInRecord;

    public List<VerifyTicketRecordItem> getCheckInRecord() {
        return checkInRecord;
    }

    public void setCheckInRecord(List<VerifyTicketRecordItem> checkInRecord) {
        this.checkInRecord = checkInRecord;
    }

    @Override
    public String toString() {
        return "VerifyTicketRecord{" +
                "checkInRecord=" + checkInRecord +
                '}';
    }
}

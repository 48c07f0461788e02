/*
 * Carries a picked seat as four strings. SeatPickerPopup fills it when its confirm button is
 * tapped, posts it, and hands the same strings on to ConfirmOrderActivity.
 */
package com.galdeza.goldenline.ui.model;

/**
 * The seat picked in the seat picker (hall, area, row, seat number), posted on the EventBus.
 */
public class SeatBean {

    private String hallId;
    private String areaId;
    /**
     * One-based row number as text: the picker stores the table row index plus one, so index 0
     * becomes "1".
     */
    private String rowId;
    private String cloneId;  // 列号 或座位号

    public String getHallId() {
        return hallId;
    }

    public void setHallId(String hallId) {
        this.hallId = hallId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getCloneId() {
        return cloneId;
    }

    public void setCloneId(String cloneId) {
        this.cloneId = cloneId;
    }

    /**
     * Quotes each field, and unset ones print as 'null'.
     */
    @Override
    public String toString() {
        return "SeatBean{" +
                "hallId='" + hallId + '\'' +
                ", areaId='" + areaId + '\'' +
                ", rowId='" + rowId + '\'' +
                ", cloneId='" + cloneId + '\'' +
                '}';
    }
}

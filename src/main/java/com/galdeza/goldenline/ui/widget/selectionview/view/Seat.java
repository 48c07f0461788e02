package com.galdeza.goldenline.ui.widget.selectionview.view;

import com.galdeza.goldenline.ui.widget.selectionview.data.SeatUserBean;

/**
 * One seat of a SeatTable. The state names the image the seat is drawn with ("AVAILABLE",
 * "SELECTED", "UNAVAILABLE", or such a name followed by "_" and more, e.g. "UNAVAILABLE_42") and
 * decides what a tap does: AVAILABLE seats can be selected, SELECTED ones deselected, the rest are
 * unavailable. row and column are the seat's place in its table, set by SeatTable.setSeat.
 */
public class Seat {

    public static final String AVAILABLE = "AVAILABLE";
    public static final String SELECTED = "SELECTED";

    private final SeatType type;
    private String state;
    private int row;
    private int column;
    private String rowId;
    private String columnId;
    private String hallId;
    private SeatUserBean seatUser;

    public Seat(SeatType type, String state) {
        this.type = type;
        this.state = state;
    }

    public SeatType getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    void setPosition(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getHallId() {
        return hallId;
    }

    public void setHallId(String hallId) {
        this.hallId = hallId;
    }

    public SeatUserBean getSeatUser() {
        return seatUser;
    }

    public void setSeatUser(SeatUserBean seatUser) {
        this.seatUser = seatUser;
    }
}

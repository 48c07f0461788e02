package com.galdeza.goldenline.ui.widget.selectionview.view;

/**
 * Grid of seats, rows by columns. A place without a seat (an aisle) stays null. Seats are
 * seatWidth by seatHeight pixels with spacing pixels between them, before the view scales the grid
 * to fit.
 */
public class SeatTable {

    private final int rowCount;
    private final int columnCount;
    private final int seatWidth;
    private final int seatHeight;
    private final int spacing;
    private final Seat[][] seats;
    private final String[] rowIds;

    public SeatTable(int rowCount, int columnCount, int seatWidth, int seatHeight, int spacing) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.seatWidth = seatWidth;
        this.seatHeight = seatHeight;
        this.spacing = spacing;
        this.seats = new Seat[rowCount][columnCount];
        this.rowIds = new String[rowCount];
    }

    /**
     * @return the seat at that place, or null when there is none or the place is outside the grid
     */
    public Seat getSeat(int row, int column) {
        if (row < 0 || row >= rowCount || column < 0 || column >= columnCount) {
            return null;
        }
        return seats[row][column];
    }

    public void setSeat(int row, int column, Seat seat) {
        seats[row][column] = seat;
        if (seat != null) {
            seat.setPosition(row, column);
        }
    }

    /**
     * Label of a row in the row bar.
     */
    public void setRowId(int row, String rowId) {
        rowIds[row] = rowId;
    }

    /**
     * @return the row's label, or its 1-based number when none was set
     */
    public String getRowId(int row) {
        return rowIds[row] != null ? rowIds[row] : String.valueOf(row + 1);
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getSeatWidth() {
        return seatWidth;
    }

    public int getSeatHeight() {
        return seatHeight;
    }

    public int getSpacing() {
        return spacing;
    }

    /**
     * Unscaled grid width in pixels.
     */
    public int getWidth() {
        return columnCount * seatWidth + (columnCount - 1) * spacing;
    }

    /**
     * Unscaled grid height in pixels.
     */
    public int getHeight() {
        return rowCount * seatHeight + (rowCount - 1) * spacing;
    }
}

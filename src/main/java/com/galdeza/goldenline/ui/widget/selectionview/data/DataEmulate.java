package com.galdeza.goldenline.ui.widget.selectionview.data;

import android.content.Context;

import com.galdeza.goldenline.ui.widget.selectionview.view.Seat;
import com.galdeza.goldenline.ui.widget.selectionview.view.SeatTable;
import com.galdeza.goldenline.ui.widget.selectionview.view.SeatType;
import com.galdeza.goldenline.util.DensityUtil;

/**
 * Seat tables of the hall layouts.
 */
public class DataEmulate {

    /**
     * One area of a hall: 10 rows of 10 seats with an aisle after the third seat (table column 3
     * stays empty), 42dp seats, all AVAILABLE. Rows are labelled "1".."10"; seat numbers (column
     * ids) run 1..10 and skip the aisle, as the server counts them.
     */
    public static SeatTable initSeatTable3(Context context) {
        SeatTable table = new SeatTable(10, 11, DensityUtil.dip2px(context, 42), DensityUtil.dip2px(context, 42), 1);
        for (int row = 0; row < 10; row++) {
            table.setRowId(row, String.valueOf(row + 1));
            for (int column = 0; column < 11; column++) {
                if (column == 3) {
                    continue;
                }
                Seat seat = new Seat(SeatType.SINGLE, Seat.AVAILABLE);
                seat.setRowId(String.valueOf(row + 1));
                seat.setColumnId(String.valueOf(column < 3 ? column + 1 : column));
                table.setSeat(row, column, seat);
            }
        }
        return table;
    }
}

package com.galdeza.goldenline.ui.widget.selectionview.data;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.goldenline.ui.widget.selectionview.view.Seat;
import com.galdeza.goldenline.ui.widget.selectionview.view.SeatSelectionView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The seats picked in a SeatSelectionView, at most the hall's maxSeatNum: picking one more gives
 * up the earliest pick. Each pick is listed as "row排 seat座" in the container, the price text shows
 * their total and the bottom bar is shown only while something is picked.
 */
public class MySelectedSeats {

    /**
     * Told the number of picked seats after each change.
     */
    public interface OnSeatCountChangedListener {
        void onSeatCountChanged(int count);
    }

    private final SeatSelectionView seatView;
    private final AuditoriumInfo info;
    private final Context context;
    private final RelativeLayout bottomBar;
    private final LinearLayout container;
    private final TextView priceView;
    private final OnSeatCountChangedListener listener;
    private final List<Seat> seats = new ArrayList<>();

    public MySelectedSeats(SeatSelectionView seatView, AuditoriumInfo info, Context context, RelativeLayout bottomBar,
                           LinearLayout container, TextView priceView, OnSeatCountChangedListener listener) {
        this.seatView = seatView;
        this.info = info;
        this.context = context;
        this.bottomBar = bottomBar;
        this.container = container;
        this.priceView = priceView;
        this.listener = listener;
        refresh();
    }

    /**
     * Adds a pick; the view marks the seat SELECTED when this returns true.
     */
    public boolean onSelect(Seat seat) {
        if (!seats.isEmpty() && seats.size() >= info.getMaxSeatNum()) {
            Seat dropped = seats.remove(0);
            dropped.setState(Seat.AVAILABLE);
            seatView.invalidate();
        }
        seats.add(seat);
        refresh();
        return true;
    }

    /**
     * Removes a pick; the view marks the seat AVAILABLE when this returns true.
     */
    public boolean onDeselect(Seat seat) {
        seats.remove(seat);
        refresh();
        return true;
    }

    /**
     * Gives up all picks and marks their seats AVAILABLE again.
     */
    public void removeAllSeat() {
        for (Seat seat : seats) {
            seat.setState(Seat.AVAILABLE);
        }
        seats.clear();
        refresh();
        seatView.invalidate();
    }

    private void refresh() {
        container.removeAllViews();
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        for (Seat seat : seats) {
            TextView label = new TextView(context);
            label.setText(seat.getRowId() + "排" + seat.getColumnId() + "座");
            label.setTextColor(Color.parseColor("#f8b551"));
            label.setTextSize(13);
            label.setPadding(padding, 0, padding, 0);
            container.addView(label);
        }
        priceView.setText(String.format(Locale.CHINA, "%.2f金币", info.getPrice() * seats.size()));
        bottomBar.setVisibility(seats.isEmpty() ? View.GONE : View.VISIBLE);
        if (listener != null) {
            listener.onSeatCountChanged(seats.size());
        }
    }
}

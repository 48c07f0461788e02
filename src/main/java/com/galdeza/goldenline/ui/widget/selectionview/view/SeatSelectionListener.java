package com.galdeza.goldenline.ui.widget.selectionview.view;

/**
 * Taps on a SeatSelectionView.
 */
public interface SeatSelectionListener {

    /**
     * An AVAILABLE seat was tapped.
     *
     * @return true to mark it SELECTED
     */
    boolean onSeatSelect(Seat seat);

    /**
     * A SELECTED seat was tapped.
     *
     * @return true to mark it AVAILABLE again
     */
    boolean onSeatDeselect(Seat seat);

    /**
     * A seat in any other state was tapped.
     */
    void onUnavailableSeatSelect(Seat seat);

    /**
     * A place without a seat was tapped.
     */
    void onInvalidAreaClick();
}

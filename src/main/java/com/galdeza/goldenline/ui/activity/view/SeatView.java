package com.galdeza.goldenline.ui.activity.view;

import com.galdeza.goldenline.ui.widget.selectionview.data.SeatUserBean;

import java.util.List;

/**
 * Seat picking screen, driven by SeatPresenter.
 */
public interface SeatView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    /**
     * The taken seats of the loaded area, each with the user sitting there.
     */
    void showSeats(List<SeatUserBean> data);

    /**
     * Number of taken seats in the loaded area.
     */
    void onSeatCountChanged(int size);
}

/*
 * Requests the seats of one hall area for a live show, and hands the taken seats and their count
 * to the attached SeatView; attachView must come first.
 */
package com.galdeza.goldenline.ui.activity.presenter;

import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.request.SeatsRequest;
import com.galdeza.goldenline.model.response.SelectSeatResponse;
import com.galdeza.goldenline.ui.activity.view.SeatView;
import com.galdeza.goldenline.util.ServiceFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Loads the taken seats of one area ("A".."E") of a hall for a live show.
 */
public class SeatPresenter {

    private SeatView view;

    public void attachView(SeatView view) {
        this.view = view;
    }

    public void loadSeats(String liveId, int hallId, String areaId) {
        view.showLoading();
        // hallId is widened to a Long for the request, so 3 becomes 3L.
        ServiceFactory.create(ApiService.class).getSeats(new SeatsRequest(liveId, Long.valueOf(hallId), areaId), new Callback<SelectSeatResponse>() {
            @Override
            public void success(SelectSeatResponse response, Response result) {
                view.hideLoading();
                if (response != null && response.getCode() == 0) {
                    // With code 0 the list is shown first, then its size goes to
                    // onSeatCountChanged, so both calls see the same list.
                    view.showSeats(response.getRecordList());
                    view.onSeatCountChanged(response.getRecordList().size());
                } else {
                    // A nonzero code or a null body shows the server message when there is one,
                    // and otherwise the fixed fallback that failure also uses.
                    view.showMessage(response != null && response.getErrMsg() != null ? response.getErrMsg() : "获取座位信息失败");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                view.hideLoading();
                view.showMessage("获取座位信息失败");
            }
        });
    }
}

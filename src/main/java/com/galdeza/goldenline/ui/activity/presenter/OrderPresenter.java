/*
 * Sends a ConfirmOrderRequest holding the user, show, coupon, avatar and seat location (hall,
 * area, row, clone id), and reports the outcome to the attached OrderView, so attachView must come
 * first. Every path calls hideLoading and then onOrderResult once. Only a nonzero server code also
 * triggers onStatus.
 */
package com.galdeza.goldenline.ui.activity.presenter;

import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.request.ConfirmOrderRequest;
import com.galdeza.goldenline.model.response.BaseResponse;
import com.galdeza.goldenline.ui.activity.view.OrderView;
import com.galdeza.goldenline.util.ServiceFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Places the order for one seat. couponId is a coupon id, "" for none, or "miguyueka" to charge
 * the card pack.
 */
public class OrderPresenter {

    private OrderView view;

    public void attachView(OrderView view) {
        this.view = view;
    }

    public void createOrder(String userId, String liveId, String couponId, String userImg,
                            String hallId, String areaId, String rowId, String cloneId) {
        view.showLoading();
        ConfirmOrderRequest request = new ConfirmOrderRequest(userId, liveId, couponId, userImg, hallId, areaId, rowId, cloneId);
        ServiceFactory.create(ApiService.class).confirmOrder(request, new Callback<BaseResponse>() {
            @Override
            public void success(BaseResponse response, Response result) {
                view.hideLoading();
                if (response == null) {
                    view.onOrderResult(false, "预约失败，请重试");
                } else if (response.getCode() == 0) {
                    // On success the server's errMsg, possibly null, is passed on as the message.
                    view.onOrderResult(true, response.getErrMsg());
                } else {
                    // 3 means the balance is too low.
                    view.onStatus(response.getCode());
                    // onStatus gets the raw code before the message is shown. For code 3 a fixed
                    // top-up prompt replaces the server text; any other nonzero code, for example
                    // 5, passes errMsg through unchanged.
                    view.onOrderResult(false, response.getCode() == 3 ? "余额不足，请充值！" : response.getErrMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                view.hideLoading();
                // A network or conversion failure reports the same fixed retry text as a null
                // body, and makes no onStatus call.
                view.onOrderResult(false, "预约失败，请重试");
            }
        });
    }
}

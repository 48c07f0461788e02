/*
 * Fetches an activity's data from the API for an action id and a user id, and passes it to the
 * attached ActView. attachView must be called before loadData, because both callbacks use view
 * without a null check.
 */
package com.galdeza.goldenline.ui.activity.presenter;

import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.ActResponse;
import com.galdeza.goldenline.ui.activity.view.ActView;
import com.galdeza.goldenline.util.ServiceFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Loads one activity (campaign) with its live shows. The last good response stays in actResponse,
 * which the screen reads for voting, sharing and the description page.
 */
public class ActPresenter {

    public ActResponse actResponse;
    private ActView view;

    public void attachView(ActView view) {
        this.view = view;
    }

    public ActView getView() {
        return view;
    }

    public void loadData(String actionId, String uid) {
        ServiceFactory.create(ApiService.class).getActData(actionId, uid, new Callback<ActResponse>() {
            @Override
            public void success(ActResponse response, Response result) {
                // Success needs all three: a body, code 0 and non-null data. Only then is
                // actResponse replaced, so a failed reload keeps the previous good response.
                if (response != null && response.getCode() == 0 && response.getData() != null) {
                    actResponse = response;
                    view.showActData(response.getData());
                } else {
                    // A server message is toasted when present. Every failure case, including the
                    // network failure below, ends with stopPlayback.
                    if (response != null && response.getErrMsg() != null) {
                        view.showToast(response.getErrMsg());
                    }
                    view.stopPlayback();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                view.stopPlayback();
            }
        });
    }
}

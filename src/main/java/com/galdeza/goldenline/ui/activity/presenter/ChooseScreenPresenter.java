/*
 * Serves two views from one request: loadScreens and loadScreenInfo both call fetchScreens with a
 * TheatreScreenRequest built from the live id. Both also use screensOf and errorOf to judge the
 * response. The two views sit in separate fields, so each load method needs its own attach call
 * first. Two interfaces share the name ChooseScreenCallback: the contract one is imported, and the
 * callback one is written with its full name.
 */
package com.galdeza.goldenline.ui.activity.presenter;

import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.request.TheatreScreenRequest;
import com.galdeza.goldenline.ui.activity.contract.ChooseScreenCallback;
import com.galdeza.goldenline.ui.model.ScreenInfoBean;
import com.galdeza.goldenline.ui.model.ScreenInfoResponseBean;
import com.galdeza.goldenline.util.ServiceFactory;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Loads the halls (screenings) of a live show. The seat choosing screen attaches with attach and
 * calls loadScreens; the live room attaches with attachView and calls loadScreenInfo.
 */
public class ChooseScreenPresenter {

    private ChooseScreenCallback screenView;
    private com.galdeza.goldenline.ui.activity.callback.ChooseScreenCallback pickerView;

    public void attach(ChooseScreenCallback view) {
        this.screenView = view;
    }

    public void attachView(com.galdeza.goldenline.ui.activity.callback.ChooseScreenCallback view) {
        this.pickerView = view;
    }

    public void loadScreens(String liveId) {
        screenView.showLoading();
        fetchScreens(liveId, new Callback<ScreenInfoResponseBean>() {
            @Override
            public void success(ScreenInfoResponseBean response, Response result) {
                // Loading is hidden before the result is judged, so it goes away on both branches.
                screenView.hideLoading();
                List<ScreenInfoBean> screens = screensOf(response);
                // A null list covers a null body, a nonzero code and a show with no halls; errorOf
                // then chooses the message.
                if (screens != null) {
                    screenView.onScreensLoaded(screens);
                } else {
                    screenView.showError(errorOf(response));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                screenView.hideLoading();
                screenView.showError("获取厅信息失败，请重试");
            }
        });
    }

    public void loadScreenInfo(String liveId) {
        pickerView.showLoading();
        fetchScreens(liveId, new Callback<ScreenInfoResponseBean>() {
            @Override
            public void success(ScreenInfoResponseBean response, Response result) {
                pickerView.hideLoading();
                List<ScreenInfoBean> screens = screensOf(response);
                if (screens != null) {
                    pickerView.showScreenPicker(screens);
                } else {
                    pickerView.showLoadError(errorOf(response));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // This failure path calls showLoadError alone; in loadScreenInfo, hideLoading is
                // called only from success.
                pickerView.showLoadError("获取厅信息失败，请重试");
            }
        });
    }

    private void fetchScreens(String liveId, Callback<ScreenInfoResponseBean> callback) {
        ServiceFactory.create(ApiService.class).getTheatreScreens(new TheatreScreenRequest(liveId), callback);
    }

    /**
     * The halls of a good response, or null when the request failed or the show has no hall.
     */
    private List<ScreenInfoBean> screensOf(ScreenInfoResponseBean response) {
        if (response == null || response.getCode() != 0) {
            return null;
        }
        List<ScreenInfoBean> screens = response.getRecordList();
        // An empty list is turned into null, so onScreensLoaded and showScreenPicker never receive
        // an empty list.
        return screens == null || screens.isEmpty() ? null : screens;
    }

    private String errorOf(ScreenInfoResponseBean response) {
        // The server message is used only when the code is nonzero and a message exists. For
        // example, code 0 with an empty record list, or a null body, falls through to the fixed
        // fallback text.
        if (response != null && response.getCode() != 0 && response.getErrMsg() != null) {
            return response.getErrMsg();
        }
        return "暂无场次信息";
    }
}

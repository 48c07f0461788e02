package com.galdeza.goldenline.ui.activity.contract;

import com.galdeza.goldenline.ui.model.ScreenInfoBean;

import java.util.List;

/**
 * Screen of the halls (screenings) of one live show, driven by ChooseScreenPresenter.loadScreens.
 */
public interface ChooseScreenCallback {

    void showLoading();

    void hideLoading();

    void showError(String msg);

    /**
     * The halls of the show, never empty.
     */
    void onScreensLoaded(List<ScreenInfoBean> screens);

    void onCountChanged(int count);
}

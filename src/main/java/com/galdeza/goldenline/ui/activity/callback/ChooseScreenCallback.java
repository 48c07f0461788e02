package com.galdeza.goldenline.ui.activity.callback;

import com.galdeza.goldenline.ui.model.ScreenInfoBean;

import java.util.List;

/**
 * The live room's ticket panel, driven by ChooseScreenPresenter.loadScreenInfo.
 */
public interface ChooseScreenCallback {

    void showLoading();

    void hideLoading();

    void showLoadError(String tip);

    /**
     * Opens the hall picker on the halls of the show.
     */
    void showScreenPicker(List<ScreenInfoBean> list);

    /**
     * The picker moved to the hall at pageIndex.
     */
    void onIndexChanged(int pageIndex);
}

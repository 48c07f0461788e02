package com.galdeza.goldenline.ui.activity.view;

import com.galdeza.goldenline.model.ActDataBean;

/**
 * Screen of one activity (campaign), driven by ActPresenter.
 */
public interface ActView {

    /**
     * The activity data has loaded.
     */
    void showActData(ActDataBean actDataBean);

    /**
     * Result of a vote for the row at position.
     */
    void showPromptDialog(boolean isSuccess, String url, int position);

    /**
     * Loading failed: nothing can be played, so the retry view is shown.
     */
    void stopPlayback();

    void showToast(String res);

    void setupVideoView();

    void setupListeners();

    void onPageChanged(int position);
}

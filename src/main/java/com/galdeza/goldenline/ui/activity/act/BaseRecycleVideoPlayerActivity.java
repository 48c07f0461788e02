/*
 * Adds a danmaku overlay to the list video player. A DanmakuController is bound to danmuview. It
 * shows or hides its barrage view together with the controller's edit control, hides it while the
 * info UI is shown, and rebinds to the player layout whenever full screen is toggled. The
 * navigation and swipe hooks are left empty.
 */
package com.galdeza.goldenline.ui.activity.act;

import android.os.Bundle;
import android.view.View;

import com.galdeza.goldenline.util.DanmakuController;

/**
 * 弹幕控制
 */
public abstract class BaseRecycleVideoPlayerActivity extends RecycleVideoPlayerActivity implements DanmakuController.DanmakuListener {
    private DanmakuController controller;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate so that the bound danmuview exists; until this line
        // controller is null.
        controller = new DanmakuController(this,danmuview);
        controller.setListener(this);

    }

    @Override
    protected void toggleFullscreen() {
        controller.bindTo(playerLayout);
    }

    @Override
    protected void onDanmakuToggle() {

    }

    @Override
    protected void onNextClick() {

    }

    @Override
    protected void onPrevClick() {

    }

    @Override
    protected void setControlsVisible(boolean visible) {
        if (visible) {
            controller.barrageView.show();
            playerControllerView.setEditVisible(true);
        } else {
            controller.barrageView.hide();
            playerControllerView.setEditVisible(false);
        }
    }

    @Override
    protected void setInfoUi(boolean showInfo) {
        if (showInfo) {
            controller.barrageView.hide();
            playerControllerView.setVisibility(View.VISIBLE);
            if (controller.dialog != null) controller.dialog.dismiss();
        }else{
            controller.barrageView.show();

        }
    }

    @Override
    protected void onSwipeNext() {

    }

    @Override
    protected void onSwipePrev() {

    }


    @Override
    public void onRequestHide() {
        onTap();
    }

    @Override
    public void onTapVideo() {
        // Tapping the video toggles the controls only when the info view does not report
        // isPlaying.
        if (!playerInfoView.isPlaying()) {
            onTap();
        }
    }

}

package com.galdeza.goldenline.video.vitamio;

/**
 * The controller's buttons that the screen hosting the player handles.
 */
public interface PlayerControllerListener {
    void onBackClick();

    void onCommentClick();

    void onFullScreenClick();
}

package com.galdeza.goldenline.video.vitamio;

/**
 * What the player's overlays ask of the player: to show or hide its controller.
 */
public interface ControllerCallback {
    void setControllerVisibility(int visibility);
}

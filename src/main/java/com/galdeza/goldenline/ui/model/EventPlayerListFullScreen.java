/*
 * Event object carrying one boolean that tells receivers whether the player list is in portrait;
 * it is set at construction and can be changed later.
 */
package com.galdeza.goldenline.ui.model;

public class EventPlayerListFullScreen {
    private boolean isPortrait;
    public EventPlayerListFullScreen(boolean isPortrait) {
        this.isPortrait = isPortrait;
    }

    public boolean isPortrait() {
        return isPortrait;
    }

    public void setPortrait(boolean portrait) {
        isPortrait = portrait;
    }
}

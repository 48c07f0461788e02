package com.galdeza.goldenline.interaction;

/**
 * Told whether an interaction the user sent from the player was taken.
 */
public interface InteractionListener {
    void onActionResult(boolean isOK);
}

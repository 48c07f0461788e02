package com.galdeza.goldenline.interaction;

/**
 * Handles the player's action buttons when no pushed item is on them: what is 17 (left) or 18
 * (right).
 */
public interface InteractionHandler {
    void handle(int what);
}

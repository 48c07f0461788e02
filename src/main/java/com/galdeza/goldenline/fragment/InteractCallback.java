package com.galdeza.goldenline.fragment;

/**
 * A fragment of a detail screen that reloads its content when the screen asks.
 */
public interface InteractCallback {
    void refresh();
}

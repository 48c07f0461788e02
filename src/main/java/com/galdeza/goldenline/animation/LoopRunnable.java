package com.galdeza.goldenline.animation;

/**
 * After the last sprite: the surface is cleared and hidden.
 */
class LoopRunnable implements Runnable {
    private final CutAdView view;

    LoopRunnable(CutAdView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.clearCanvas();
    }
}

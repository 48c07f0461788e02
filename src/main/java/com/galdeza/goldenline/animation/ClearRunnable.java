package com.galdeza.goldenline.animation;

/**
 * Clears the barrage once its last message has run off.
 */
class ClearRunnable implements Runnable {
    private final Barrage barrage;

    ClearRunnable(Barrage barrage) {
        this.barrage = barrage;
    }

    @Override
    public void run() {
        barrage.clearCanvas();
    }
}

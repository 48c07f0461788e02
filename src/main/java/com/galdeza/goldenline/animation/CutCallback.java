package com.galdeza.goldenline.animation;

/**
 * The banner is out: the player is told the cut ad is on.
 */
class CutCallback implements CutSprite.Callback {
    private final CutAdView view;

    CutCallback(CutAdView view) {
        this.view = view;
    }

    @Override
    public void onShown() {
        if (view.listener != null) {
            view.listener.onStart();
        }
    }
}

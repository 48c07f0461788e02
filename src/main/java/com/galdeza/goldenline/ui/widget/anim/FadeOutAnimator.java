package com.galdeza.goldenline.ui.widget.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Fades a view out, from opaque to transparent.
 */
public class FadeOutAnimator extends BaseViewAnimator {

    @Override
    protected Animator createAnimator(View target) {
        return ObjectAnimator.ofFloat(target, "alpha", 1f, 0f);
    }
}

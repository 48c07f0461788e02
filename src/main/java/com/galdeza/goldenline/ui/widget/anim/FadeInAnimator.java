package com.galdeza.goldenline.ui.widget.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Fades a view in, from transparent to opaque.
 */
public class FadeInAnimator extends BaseViewAnimator {

    @Override
    protected Animator createAnimator(View target) {
        return ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
    }
}

package com.galdeza.goldenline.ui.widget.anim;

import android.animation.Animator;
import android.view.View;

/**
 * One kind of view animation; YoYoAnimator plays it on a view.
 */
public abstract class BaseViewAnimator {

    /**
     * Builds the animation of the given view.
     */
    protected abstract Animator createAnimator(View target);
}

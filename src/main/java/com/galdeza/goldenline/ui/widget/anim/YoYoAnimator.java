/*
 * Keeps one BaseViewAnimator, a duration (1000 ms unless changed) and an optional listener, and
 * calls createAnimator again on every playOn, so one configured instance can be played on several
 * views.
 */
package com.galdeza.goldenline.ui.widget.anim;

import android.animation.Animator;
import android.view.View;

/**
 * Plays a BaseViewAnimator on a view:
 * {@code YoYoAnimator.with(new FadeInAnimator()).withListener(l).duration(800).playOn(view)}.
 */
public class YoYoAnimator {

    private final BaseViewAnimator viewAnimator;
    private long duration = 1000;
    private Animator.AnimatorListener listener;

    private YoYoAnimator(BaseViewAnimator viewAnimator) {
        this.viewAnimator = viewAnimator;
    }

    public static YoYoAnimator with(BaseViewAnimator viewAnimator) {
        return new YoYoAnimator(viewAnimator);
    }

    public YoYoAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public YoYoAnimator withListener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Starts the animation on the view and returns it.
     */
    public Animator playOn(View target) {
        Animator animator = viewAnimator.createAnimator(target);
        // This duration replaces any the BaseViewAnimator gave its Animator; for example,
        // duration(800) gives 800 instead of the default 1000.
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
        return animator;
    }
}

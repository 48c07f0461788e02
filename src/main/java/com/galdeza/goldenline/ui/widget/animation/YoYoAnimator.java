/*
 * Works like the anim package's player, but is driven by a Techniques constant and can take an
 * optional interpolator. Settings are kept in fields and applied to a new Animator from
 * technique.create on each playOn.
 */
package com.galdeza.goldenline.ui.widget.animation;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Plays one of the Techniques on a view:
 * {@code YoYoAnimator.with(Techniques.SlideInDown).duration(1200).interpolate(i).withListener(l).playOn(view)}.
 */
public class YoYoAnimator {

    private final Techniques technique;
    private long duration = 1000;
    private Interpolator interpolator;
    private Animator.AnimatorListener listener;

    private YoYoAnimator(Techniques technique) {
        this.technique = technique;
    }

    public static YoYoAnimator with(Techniques technique) {
        return new YoYoAnimator(technique);
    }

    public YoYoAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public YoYoAnimator interpolate(Interpolator interpolator) {
        this.interpolator = interpolator;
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
        // The shown Techniques read target.getBottom() at this moment, so the view should already
        // be laid out; before layout the travel distance is 0 and only the fade shows.
        Animator animator = technique.create(target);
        animator.setDuration(duration);
        // Without an interpolator, the Animator keeps its default easing.
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
        return animator;
    }
}

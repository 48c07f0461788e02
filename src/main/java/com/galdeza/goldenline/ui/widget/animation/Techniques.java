package com.galdeza.goldenline.ui.widget.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The view animations YoYoAnimator can play.
 */
public enum Techniques {

    /**
     * Moves the view up out of sight (by its bottom edge) while fading it out.
     */
    SlideOutUp {
        @Override
        Animator create(View target) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(target, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(target, "translationY", 0f, -target.getBottom()));
            return set;
        }
    },

    /**
     * Moves the view down from above (by its bottom edge) into its place while fading it in.
     */
    SlideInDown {
        @Override
        Animator create(View target) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(target, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(target, "translationY", -target.getBottom(), 0f));
            return set;
        }
    };

    abstract Animator create(View target);
}

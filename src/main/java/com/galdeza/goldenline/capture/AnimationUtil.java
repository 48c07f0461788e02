/*
 * Static factories for the half-second view animations used by the capture screen: a rotation
 * about the view's centre, a fade-out and a fade-in.
 */
package com.galdeza.goldenline.capture;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class AnimationUtil {
	public static Animation getRotatAnimation(int from, int to) {
		RotateAnimation rotateAnim = new RotateAnimation(from, to,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnim.setDuration(500);
		// The view snaps back to its starting angle once the rotation ends.
		rotateAnim.setFillAfter(false);
		return rotateAnim;
	}

	public static Animation getHideAnimation() {
		Animation anim = new AlphaAnimation(1.0f, 0.0f);
		anim.setDuration(500);
		return anim;
	}

	public static Animation getShowAnimation() {
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(500);
		return anim;
	}
}

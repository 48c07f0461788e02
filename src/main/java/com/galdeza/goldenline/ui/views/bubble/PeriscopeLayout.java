/*
 * Spawns floating flower bubbles at the bottom centre and animates each one up to the top edge
 * along a random Bezier curve, then removes it. Every constructor runs initDrawables, which loads
 * the four images and builds one shared LayoutParams and an interpolator table. addBubble adds an
 * ImageView, builds its animation and attaches a listener that removes the view when the animation
 * ends, while BubbleUpdateListener moves the view to each computed point and fades it out.
 */
package com.galdeza.goldenline.ui.views.bubble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.util.DensityUtil;

import java.util.Random;

public class PeriscopeLayout extends RelativeLayout {

    private Interpolator[] interpolators;
    private int drawableWidth;
    private int drawableHeight;

    private RelativeLayout.LayoutParams layoutParams;
    private Drawable[] drawables;

    private Interpolator linearInterpolator = new LinearInterpolator();
    private Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();
    private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();

    /**
     * Bounds of the bubble path in pixels, converted once from 200 dp and 120 dp: the path starts
     * near the bottom of this height and ends at y 0, with its end x anywhere below this width.
     */
    private int maxHeight = DensityUtil.dp2px(200);
    private int maxWidth = DensityUtil.dp2px(120);

    private Random random = new Random();

    public PeriscopeLayout(Context context) {
        super(context);
        initDrawables();
    }


    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawables();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDrawables();
    }

    /**
     * 初始化气泡的图片drawables
     */
    private void initDrawables() {
        // Bubble size comes from the first image only, so the four images are expected to share
        // its size; the LayoutParams are 1.5 times that size, placed bottom-centre, and this
        // single instance is given to every bubble.
        int[] resIds = {R.drawable.float_flower1, R.drawable.float_flower2, R.drawable.float_flower3, R.drawable.float_flower4};
        drawables = new Drawable[resIds.length];
        for (int i = 0; i < drawables.length; i++) {
            drawables[i] = getResources().getDrawable(resIds[i]);
        }

        drawableHeight = drawables[0].getIntrinsicHeight();
        drawableWidth = drawables[0].getIntrinsicWidth();

        layoutParams = new RelativeLayout.LayoutParams((int) (drawableWidth * 1.5), (int) (drawableHeight * 1.5));
        layoutParams.addRule(CENTER_HORIZONTAL, TRUE);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);

        // The table holds four interpolators, and addBubble and createAnimator pick with
        // nextInt(4), so that literal must change if this array or the drawables array changes
        // size.
        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = decelerateInterpolator;
        interpolators[3] = accelerateDecelerateInterpolator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void addBubble() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(drawables[random.nextInt(4)]);
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
        Animator animator = createAnimator(imageView);
        animator.addListener(new RemoveViewListener(imageView));
        animator.start();
    }

    /**
     * 创建气泡的动画,可以直接设置给每一个气泡ImageView
     *
     * @param target 气泡
     * @return 动画
     */
    private Animator createAnimator(View target) {
        AnimatorSet scaleAnimator = createScaleAnimatorSet(target);
        ValueAnimator pathAnimator = createPathAnimator(target);

        AnimatorSet animatorSet = new AnimatorSet();
        // A randomly chosen interpolator is set on the outer set that wraps the inner scale set.
        animatorSet.playSequentially(scaleAnimator);
        animatorSet.setInterpolator(interpolators[random.nextInt(4)]);
        animatorSet.setTarget(target);
        return animatorSet;
    }

    private AnimatorSet createScaleAnimatorSet(View target) {
        // Alpha, scale and path run together, so the set lasts 3000 ms; the scale grows from 0 to
        // full size in the first 300 ms while alpha and path take the full time.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(target, ALPHA, 0.2f, 1f);
        alphaAnimator.setDuration(3000);

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(target, SCALE_X, 0, 0.1f, 0.2f, 0.4f, 0.6f, 0.8f, 1f);
        scaleXAnimator.setDuration(300);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(target, SCALE_Y, 0, 0.1f, 0.2f, 0.4f, 0.6f, 0.8f, 1f);
        scaleYAnimator.setDuration(300);

        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator, createPathAnimator(target));
        set.setTarget(target);
        return set;
    }

    //属性动画ObjectAnimator的Property无法处理上升的动画,从左到右从下到上,只能用属性动画ValueAnimator
    private ValueAnimator createPathAnimator(View target) {
        // The first control point's y is halved and the second's is not; the curve runs from the
        // bottom-centre start to a random x on the top edge, and with maxWidth 240 px and a 40 px
        // image the start x is (240 - 40) / 2 = 100.
        PointF controlPoint1 = randomPoint(2);
        PointF controlPoint2 = randomPoint(1);
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(controlPoint1, controlPoint2), new PointF((maxWidth - drawableWidth) / 2, maxHeight - drawableHeight), new PointF(random.nextInt(maxWidth), 0));
        animator.addUpdateListener(new BubbleUpdateListener(target));
        animator.setTarget(target);
        animator.setDuration(3000);
        return animator;
    }

    //气泡的宽度,暂时设计在115dp
    private PointF randomPoint(int division) {
        // x is drawn from [0, 115 dp) and y from the same range with integer division by division;
        // at 230 px and division 2, y lies in [0, 114].
        PointF point = new PointF();
        point.x = random.nextInt(DensityUtil.dp2px(115));
        point.y = random.nextInt(DensityUtil.dp2px(115)) / division;
        return point;
    }

    private class BubbleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private View view;

        public BubbleUpdateListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // setX and setY place the view in this layout's coordinates, overriding its
            // bottom-centre rule position, and alpha falls linearly from 1 to 0 with the animated
            // fraction.
            PointF point = (PointF) animation.getAnimatedValue();
            view.setX(point.x);
            view.setY(point.y);
            view.setAlpha(1 - animation.getAnimatedFraction());
        }
    }

    private class RemoveViewListener extends AnimatorListenerAdapter {

        private View view;

        public RemoveViewListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // removeView runs on the layout that created the bubble, since this inner class is
            // bound to it.
            removeView(view);
        }
    }

}

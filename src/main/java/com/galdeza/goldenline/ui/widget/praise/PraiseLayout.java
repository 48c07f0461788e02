/*
 * Spawns small icon views at the bottom of the layout and flies each one to the top along a Bezier
 * path built from two random control points, while setting its scale. Construction loads five icon
 * drawables, one shared layout params object sized to the default icon, and four interpolators;
 * onMeasure then records the layout size that every animation reads. Each add method creates an
 * ImageView, attaches it, sets its image and passes it to animateIcon. animateIcon picks start and
 * end points by type, builds a translate-plus-scale AnimatorSet with a random interpolator, and
 * registers PraiseUpdateListener and PraiseAnimatorListener on it. Icons can only be added after a
 * measure pass has given the layout a positive width.
 */
package com.galdeza.goldenline.ui.widget.praise;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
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

public class PraiseLayout extends RelativeLayout {
    /**
     * Pixel size of the ic_default bitmap; every icon view gets this size through
     * iconLayoutParams, and the path starts one iconHeight above the bottom edge.
     */
    int iconWidth;
    int iconHeight;
    /**
     * Measured size captured in onMeasure; zero until the first measure, and read by getPointF and
     * animateIcon for the path end points.
     */
    int layoutWidth;
    int layoutHeight;
    Context context;
    Random random;
    Drawable smallHeartDrawable;
    Drawable bigHeartDrawable;
    Drawable thumbUpDrawable;
    Drawable defaultIconDrawable;
    Drawable heartDrawable;
    Drawable starDrawable;
    /**
     * One params instance shared by every icon view: default-icon size, aligned to the bottom and
     * centered horizontally.
     */
    RelativeLayout.LayoutParams iconLayoutParams;
    /**差值器数组*/
    private Interpolator[] interpolators;
    private Interpolator linearInterpolator = new LinearInterpolator();
    private Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();
    private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * Separate from random and used only to pick the interpolator index.
     */
    private Random interpolatorRandom = new Random();

    /**
     * Pool of five drawables filled in init; addDefaultPraiseIcon picks one of them at random.
     */
    Drawable[] iconDrawables = new Drawable[5];

    public PraiseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * 动画 用来实现来回摆动的效果
     * （贝塞尔曲线）
     */
    private void animateIcon(final View target, String type) {
        // Start x for types other than "0" lies 52 dp, converted to pixels, left of the layout's
        // right edge.
        float fromX = layoutWidth - DensityUtil.dp2px(context, 52.0F);
        int toX;
        // Type "0" starts at x=0 and ends in the right half: with layoutWidth and getWidth both
        // 1080 and iconWidth 100, toX = 980 - nextInt(540), so 441..980. nextInt throws if
        // getWidth()/2 is zero, so the view must be at least 2 px wide.
        if ("0".equals(type)) {
            toX = (layoutWidth - iconWidth - random.nextInt(this.getWidth() / 2));
            fromX = 0;
        } else {
            // Any other type, including the "" passed by addDefaultPraiseIcon, ends at a random x
            // in [0, getWidth()).
            toX = 0 + random.nextInt(this.getWidth());
        }
        // 从底部向顶部移动
        ValueAnimator translateAnimation = ValueAnimator.ofObject(new BezierEvaluator(getPointF(), getPointF()), new PointF(fromX, layoutHeight - iconHeight), new PointF(toX, 0));
        // The listener is given this layout, the view and the type, and is called on every frame
        // of the translation.
        translateAnimation.addUpdateListener(new PraiseUpdateListener(this, target, type));
        ObjectAnimator scaleAnimation = null;
        // Type "0" grows from half size to full and shrinks back to half over the same 4 s as the
        // path.
        if ("0".equals(type)) {
            scaleAnimation = ObjectAnimator.ofFloat(target, "scaleX", 0.5f, 1.0f, 0.5f);
            ObjectAnimator scaleAnimationy = ObjectAnimator.ofFloat(target, "scaleY", 0.5f, 1.0f, 0.5f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleAnimation, scaleAnimationy);
            // Linking the translation to the already-added scaleX animator makes all three
            // animators start together.
            animatorSet.play(translateAnimation).with(scaleAnimation);
            animatorSet.setTarget(target);
            // Interpolator and duration set on the set apply to every child, so one of the four
            // interpolators (index 0..3) and 4000 ms govern both scale and path.
            animatorSet.setInterpolator(interpolators[interpolatorRandom.nextInt(4)]);
            animatorSet.setDuration(4000);  //设置动画时间
            animatorSet.addListener(new PraiseAnimatorListener(this, target));


            animatorSet.start();
        } else {
            // Other types keep a constant 0.3 scale on both axes for the whole flight.
            scaleAnimation = ObjectAnimator.ofFloat(target, "scaleX", 0.3f, 0.3f);
            ObjectAnimator scaleAnimationy = ObjectAnimator.ofFloat(target, "scaleY", 0.3f, 0.3f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleAnimation, scaleAnimationy);
            animatorSet.play(translateAnimation).with(scaleAnimation);
            animatorSet.setTarget(target);
            animatorSet.setInterpolator(interpolators[interpolatorRandom.nextInt(4)]);
            animatorSet.setDuration(4000);  //设置动画时间
            animatorSet.addListener(new PraiseAnimatorListener(this, target));
            animatorSet.start();
        }

    }


    private void init() {

        // Both dimensions come from the decoded ic_default bitmap, so every icon view gets that
        // size whatever drawable it shows.
        iconWidth = BitmapFactory.decodeResource(getResources(), R.drawable.ic_default).getWidth();
        iconHeight = BitmapFactory.decodeResource(getResources(), R.drawable.ic_default).getHeight();
        random = new Random();
        smallHeartDrawable = getResources().getDrawable(R.drawable.ic_small_heart);
        bigHeartDrawable = getResources().getDrawable(R.drawable.ic_big_heart);
        thumbUpDrawable = getResources().getDrawable(R.drawable.ic_thumb_up);
        defaultIconDrawable = getResources().getDrawable(R.drawable.ic_default);
        heartDrawable = getResources().getDrawable(R.drawable.ic_heart);
        starDrawable = getResources().getDrawable(R.drawable.ic_star);
        // This order fixes the indices 0..4 that addDefaultPraiseIcon draws from.
        iconDrawables[0] = thumbUpDrawable;
        iconDrawables[1] = heartDrawable;
        iconDrawables[2] = starDrawable;
        iconDrawables[3] = smallHeartDrawable;
        iconDrawables[4] = bigHeartDrawable;

        // New icons sit centered at the bottom until the animation moves them.
        iconLayoutParams = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
        iconLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        //初始化差值器数组
        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = decelerateInterpolator;
        interpolators[3] = accelerateDecelerateInterpolator;
    }

    /**
     * Control point on the top edge with a random x in [0, layoutWidth); nextInt throws while
     * layoutWidth is still 0 before measure.
     */
    private PointF getPointF() {
        PointF pointF = new PointF();
        pointF.x = random.nextInt(layoutWidth);
        pointF.y = 0;
        return pointF;
    }

    /**
     * Shows one of the five pooled icons; the empty type string sends it through the non-"0"
     * branch of animateIcon.
     */
    public void addDefaultPraiseIcon() {
        final ImageView target = new ImageView(getContext());
        target.setLayoutParams(iconLayoutParams);
        addView(target);
        target.setImageDrawable(iconDrawables[random.nextInt(5)]);
        animateIcon(target,"");
    }

    /**
     * 增加图标 头部点赞
     */
    public void addPraiseIcon(Drawable drawable, String type) {
        // The caller supplies drawable and type: "0" selects the left-start, growing path;
        // anything else starts near the right edge at a fixed 0.3 scale.
        final ImageView target = new ImageView(getContext());
        target.setLayoutParams(iconLayoutParams);
        addView(target);
        target.setImageDrawable(drawable);
        animateIcon(target, type);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Read after super.onMeasure so the stored size matches the final measured size that later
        // animations use.
        layoutWidth = getMeasuredWidth();
        layoutHeight = getMeasuredHeight();
    }

}

/*
 * A Gallery subclass that restyles each visible child by how far it sits from the gallery centre.
 * getChildStaticTransformation turns that distance into an offset from -0.5 to 0.5. From the
 * offset it fades, desaturates, optionally rotates, shrinks and pushes sideways each
 * CoverFlowItem. getChildDrawingOrder draws the selected child last, so its neighbours sit behind
 * it. Settings start from constructor defaults, are then overridden by styled attributes, and can
 * change later through setters, and only a FancyCoverFlowAdapter is accepted. Flings are dropped,
 * and every touch event invalidates all children so their transformations are recomputed.
 */
package com.galdeza.goldenline.ui.widget.coverflow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

import com.galdeza.goldenline.R;

public class FancyCoverFlow extends Gallery
{
    private Camera camera;
    /**
     * Distance in pixels over which a child's offset reaches its limit; Integer.MAX_VALUE means
     * unset, and getChildStaticTransformation then uses half of the gallery width plus the child
     * width.
     */
    private int actionDistance;
    private float unselectedAlpha;
    private float unselectedScale;
    private float unselectedSaturation;
    private float reflectionRatio;
    /**
     * Rewritten with the first child's left edge on each pass of getChildStaticTransformation.
     */
    public int childLeft;
    /**
     * Reset to 0 at the start of every touch event; no other code in this class writes it.
     */
    public int touchOffset;
    public boolean clipChildren;

    private int reflectionGap;
    private boolean reflectionEnabled;
    private int maxRotation;
    /**
     * Fraction of the child's height used as the vertical pivot for scaling; 0.5 scales about the
     * middle, 0 about the top edge.
     */
    private float scaleDownGravity;

    /**
     * When false, onInterceptTouchEvent takes every touch away from the children and onTouchEvent
     * then declines it, so nothing reacts.
     */
    private boolean galleryTouchEnabled;

    @SuppressLint("NewApi")
    public FancyCoverFlow(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.reflectionRatio = 0.3f;
        this.reflectionGap = 4;
        this.reflectionEnabled = false;
        this.maxRotation = 0;
        this.scaleDownGravity = 0.5f;
        this.childLeft = 0;
        this.touchOffset = 0;
        this.clipChildren = true;
        galleryTouchEnabled = true;

        // setLayerType exists only from API 11, so older platforms skip the software layer.
        if (Build.VERSION.SDK_INT >= 11)
        {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // initView creates the Camera that every transformation pass needs; initAttributes runs
        // after the defaults above so attribute values override them.
        initView();
        initAttributes(attrs);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.reflectionRatio = 0.3f;
        this.reflectionGap = 4;
        this.reflectionEnabled = false;
        this.maxRotation = 0;
        this.scaleDownGravity = 0.5f;
        this.childLeft = 0;
        this.touchOffset = 0;
        this.clipChildren = true;
        this.galleryTouchEnabled = true;
        initView();
        initAttributes(attrs);
    }

    public FancyCoverFlow(Context context)
    {
        super(context);
        this.reflectionRatio = 0.3f;
        this.reflectionGap = 4;
        this.reflectionEnabled = false;
        this.maxRotation = 0;
        this.scaleDownGravity = 0.5f;
        this.childLeft = 0;
        this.touchOffset = 0;
        this.clipChildren = true;
        this.galleryTouchEnabled = true;
        // No attributes are read here, so unselectedAlpha, unselectedSaturation and
        // unselectedScale stay 0 instead of the attribute defaults; actionDistance is "not set".
        this.actionDistance = Integer.MAX_VALUE;
        initView();
    }

    /**
     * Reads the FancyCoverFlow styleable by index, falling back to the given defaults for absent
     * attributes, for example 0.75 for unselectedScale and Integer.MAX_VALUE (automatic distance)
     * for actionDistance; the TypedArray is recycled after every value is copied out.
     */
    private void initAttributes(AttributeSet attrs)
    {
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.FancyCoverFlow);
        actionDistance = t.getInteger(5, Integer.MAX_VALUE);
        scaleDownGravity = t.getFloat(4, 0.5f);
        maxRotation = t.getInteger(3, 0);
        unselectedAlpha = t.getFloat(0, 0.5f);
        unselectedSaturation = t.getFloat(1, 0.0f);
        unselectedScale = t.getFloat(2, 0.75f);
        t.recycle();
    }

    /**
     * One Camera is reused for every child's rotation, bracketed by save and restore; spacing 0
     * lets items sit edge to edge before any transformation.
     */
    private void initView()
    {
        camera = new Camera();
        setSpacing(0);
    }

    public boolean isReflectionEnabled()
    {
        return reflectionEnabled;
    }

    public int getActionDistance()
    {
        return actionDistance;
    }

    /**
     * Maps drawing step i to a child index so the selected child is drawn last, on top: children
     * before it keep index order, and from it onward the order is reversed. With 5 children and
     * selectedIndex 2, the steps draw 0, 1, 4, 3, 2.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i)
    {
        int selectedIndex = getSelectedItemPosition() - getFirstVisiblePosition();
        if (i >= selectedIndex)
        {
            return childCount - 1 - i + selectedIndex;
        } else
        {
            return i;
        }
    }

    /**
     * Every child must be a CoverFlowItem or the cast throws. offset is the child centre's
     * distance from the gallery centre divided by scaleDownAmount, clamped to [-1, 1] and halved,
     * so it is negative left of centre. Returning true makes Gallery apply the result.
     */
    @Override
    protected boolean getChildStaticTransformation(View child, Transformation transformation)
    {
        CoverFlowItem coverFlowItem = (CoverFlowItem) child;
        childLeft = getChildAt(0).getLeft();
        if (Build.VERSION.SDK_INT >= 16)
        {
            coverFlowItem.postInvalidate();
        }
        int galleryWidth = getWidth();
        int galleryWidthCenter = galleryWidth / 2;
        int childWidth = coverFlowItem.getWidth();
        int childHeight = coverFlowItem.getHeight();
        int childWidthCenter = coverFlowItem.getLeft() + childWidth / 2;

        int scaleDownAmount;
        // Example: a 1000 px gallery and a 200 px child give scaleDownAmount 600; a child centred
        // at 800 gets (800 - 500) / 600 = 0.5, halved to offset 0.25.
        if (actionDistance == Integer.MAX_VALUE)
        {
            scaleDownAmount = (int) ((galleryWidth + childWidth) / 2f);
        } else
        {
            scaleDownAmount = actionDistance;
        }

        float offset = Math.min(1.0F, Math.max(-1F, 1.0F / scaleDownAmount * (childWidthCenter - galleryWidthCenter)));
        offset *= 0.5F;

        // Clearing resets alpha to 1 and the matrix to identity, so a disabled effect leaves
        // nothing from an earlier value.
        transformation.clear();
        transformation.setTransformationType(3);
        // Linear from 1 at the centre toward unselectedAlpha: with 0.5 and offset 0.25 it is 1 -
        // 0.5 * 0.25 = 0.875. Since offset never exceeds 0.5 in size, the full unselectedAlpha is
        // never reached.
        if (unselectedAlpha != 1)
        {
            float alpha = 1 + (unselectedAlpha - 1) * Math.abs(offset);
            transformation.setAlpha(alpha);
        }
        // Same interpolation, but set on the item itself rather than on the transformation; the
        // default 0 at offset 0.25 gives 0.75.
        if (unselectedSaturation != 1)
        {
            float p = 1 + (unselectedSaturation - 1) * Math.abs(offset);
            coverFlowItem.setSaturation(p);
        }
        Matrix imageMatrix = transformation.getMatrix();
        if (this.maxRotation != 0)
        {
            // The sign flips, so with maxRotation 60 a child at offset 0.25 turns -15 degrees; the
            // int cast truncates toward zero.
            int rotationAngle = (int) (-offset * this.maxRotation);
            // rotate the child around the Y axis
            camera.save();
            camera.rotateY(rotationAngle);
            // getMatrix overwrites imageMatrix with the rotation, which the scaling block below
            // then wraps.
            camera.getMatrix(imageMatrix);
            camera.restore();
        }
        // The factor depends only on offset: cubic from 1 at the centre to 0.5625 at offset 0.5,
        // and 0.75^3 * 0.5 + 0.5 ≈ 0.71 at 0.25. unselectedScale only switches the block off when
        // it equals 1.
        if (this.unselectedScale != 1)
        {
            float x = (1 - Math.abs(offset)) * 0.5F * (1 - Math.abs(offset)) * (1 - Math.abs(offset)) + 0.5F;
            float halfChildWidth = (float) childWidth / 2.0F;
            float pivotY = childHeight * scaleDownGravity;

            // Translating by the pivot before and after makes both the scale and any rotation
            // already in the matrix act about (half width, scaleDownGravity of height) instead of
            // the top-left corner.
            imageMatrix.preTranslate(-halfChildWidth, -pivotY);
            imageMatrix.postScale(x, x);
            imageMatrix.postTranslate(halfChildWidth, pivotY);

            /* shift side children horizontally, strongest at an offset of 0.4 */
            if (offset != 0)
            {
                // translate = 1 - 6.25 * (|offset| - 0.4)^2, which is 0 at the centre, 1 at 0.4
                // and 0.9375 at 0.5. It is multiplied by offset's sign and by DisplayUtil.dip2px
                // for 25, so side children move away from the centre.
                double a = -1 / (0.4 * 0.4);
                double c = Math.abs(offset) - 0.4;
                double b = 1;
                double translate = c * (a * c) + b;
                imageMatrix.postTranslate((float) (translate * (offset > 0 ? 1 : -1) * DisplayUtil.dip2px(getContext(), 25.0F)), 0);
            }
        }

        return true;

    }

    public int getMaxRotation()
    {
        return this.maxRotation;
    }

    public int getReflectionGap()
    {
        return this.reflectionGap;
    }

    public float getReflectionRatio()
    {
        return this.reflectionRatio;
    }

    public float getScaleDownGravity()
    {
        return this.scaleDownGravity;
    }

    public float getUnselectedAlpha()
    {
        return this.unselectedAlpha;
    }

    public float getUnselectedSaturation()
    {
        return this.unselectedSaturation;
    }

    public float getUnselectedScale()
    {
        return this.unselectedScale;
    }

    /**
     * Returning false without calling Gallery's handler means a fling starts no momentum scroll.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY)
    {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        if (galleryTouchEnabled)
        {
            return super.onInterceptTouchEvent(event);
        }
        else
        {
            return true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Invalidating every child makes each one redraw, and so get its static transformation
        // again as items move.
        touchOffset = 0;
        for (int i = 0; i < getChildCount(); i++)
        {
            getChildAt(i).invalidate();
        }
        if (galleryTouchEnabled)
        {
            return super.onTouchEvent(event);
        }
        else
        {
            return false;
        }
    }

    /**
     * AdapterView's own removeAllViews throws UnsupportedOperationException; this one detaches
     * children through the layout path, then requests layout and a redraw.
     */
    @Override
    public void removeAllViews()
    {
        removeAllViewsInLayout();
        requestLayout();
        invalidate();
    }

    public void setActionDistance(int actionDistance)
    {
        this.actionDistance = actionDistance;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter)
    {
        // Any other adapter, null included, throws before super.setAdapter, so the previous
        // adapter stays attached.
        if (adapter instanceof FancyCoverFlowAdapter)
        {
        } else
        {
            throw new ClassCastException(FancyCoverFlow.class.getSimpleName()
                    + " only works in conjunction with a "
                    + FancyCoverFlowAdapter.class.getSimpleName());
        }

        super.setAdapter(adapter);
    }

    public void setMaxRotation(int maxRotation)
    {
        this.maxRotation = maxRotation;
    }

    public void setReflectionEnabled(boolean reflectionEnabled)
    {
        this.reflectionEnabled = reflectionEnabled;
        // Notifying the adapter's observers makes the gallery request its item views again so the
        // new setting shows; with no adapter the value is only stored.
        if (getAdapter() != null)
        {
            ((FancyCoverFlowAdapter) getAdapter()).notifyDataSetChanged();
        }
    }

    public void setReflectionGap(int reflectionGap)
    {
        this.reflectionGap = reflectionGap;
        if (getAdapter() != null)
        {
            ((FancyCoverFlowAdapter) getAdapter()).notifyDataSetChanged();
        }
    }

    public void setReflectionRatio(float reflectionRatio)
    {
        // Example: 0 and 0.6 throw, 0.5 is accepted; a rejected value leaves the old ratio in
        // place.
        if (reflectionRatio <= 0 || reflectionRatio > 0.5)
        {
            throw new IllegalArgumentException(
                    "reflectionRatio may only be in the interval (0, 0.5]");
        }
        this.reflectionRatio = reflectionRatio;
        if (getAdapter() != null)
        {
            ((FancyCoverFlowAdapter) getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Like setMaxRotation and setActionDistance, this neither notifies nor invalidates; the value
     * applies on the next transformation pass.
     */
    public void setScaleDownGravity(float f)
    {
        scaleDownGravity = f;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUnselectedAlpha(float unselectedAlpha)
    {
        // Kept locally as well because getChildStaticTransformation reads this field, not
        // Gallery's.
        super.setUnselectedAlpha(unselectedAlpha);
        this.unselectedAlpha = unselectedAlpha;
    }

    public void setUnselectedSaturation(float unselectedSaturation)
    {
        this.unselectedSaturation = unselectedSaturation;
    }

    public void setUnselectedScale(float unselectedScale) {
        this.unselectedScale = unselectedScale;
    }
}

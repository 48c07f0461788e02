/*
 * RelativeLayout that tells an optional listener whenever a touch gesture starts anywhere inside
 * it, before any child sees the event; dispatch then continues as usual, so no event is consumed.
 */
package com.galdeza.goldenline.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class PlayerListLayoutParent extends RelativeLayout {

   private OnParentTouchListener parentListener;

    public PlayerListLayoutParent(Context context) {
        super(context);
    }

    public PlayerListLayoutParent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerListLayoutParent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction() is compared unmasked, so it equals ACTION_DOWN only for the first finger;
        // additional pointers going down do not fire the callback.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && parentListener != null) {
            parentListener.onParentTouch();
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setViewParentListener(OnParentTouchListener parentListener) {
        this.parentListener = parentListener;
    }

    public interface OnParentTouchListener{
        void onParentTouch();
    }


}

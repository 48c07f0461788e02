/*
 * PullableRecyclerView that reports the start and end of each touch gesture and every layout pass
 * to one optional callback, without changing how events are handled. Touch reports happen before
 * the event is dispatched. Layout reports come after the children are positioned and carry the
 * same changed flag and bounds.
 */
package com.galdeza.goldenline.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;

public class PlayerListRecyclerView extends PullableRecyclerView {

    private RecyclerTouchCallback touchListener;


    public PlayerListRecyclerView(Context context) {
        super(context);
    }

    public PlayerListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerListRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTouchListener(RecyclerTouchCallback touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchListener==null){
            return super.dispatchTouchEvent(event);
        }else {
            // Only ACTION_DOWN and ACTION_UP are reported; ACTION_CANCEL, moves and secondary
            // pointers are not, so an onTouchDown2 may have no matching onTouchUp.
            if(event.getAction() == MotionEvent.ACTION_UP) {
                touchListener.onTouchUp();
            }else if (event.getAction() == MotionEvent.ACTION_DOWN){
                touchListener.onTouchDown2();
            }

            return super.dispatchTouchEvent(event);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after super.onLayout so that the callback sees the children already laid out.
        if (touchListener!=null){
            touchListener.onLayoutChanged(changed,l,t,r,b);
        }
    }

    public interface RecyclerTouchCallback{
        void onTouchUp();
        void onTouchDown2();

        void onLayoutChanged(boolean changed, int l, int t, int r, int b);
    }


}

package com.galdeza.goldenline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A list whose rows can be swiped out sideways: a row dragged across more than a third of the
 * list's width is handed to the remove listener (list position, headers counted).
 */
public class SlideCutListView extends ListView {
    private RemoveListener removeListener;
    private final int touchSlop;
    private float downX;
    private int downPosition = INVALID_POSITION;

    public interface RemoveListener {
        void removeItem(int position);
    }

    public SlideCutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                float dx = Math.abs(ev.getX() - downX);
                if (downPosition != INVALID_POSITION && dx > touchSlop && dx > getWidth() / 3f && removeListener != null) {
                    removeListener.removeItem(downPosition);
                    downPosition = INVALID_POSITION;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}

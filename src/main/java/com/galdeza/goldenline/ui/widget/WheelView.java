package com.galdeza.goldenline.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows 2 * offset + 1 rows, the middle one being the selection between two
 * lines. After a fling or drag the wheel settles on the nearest row and reports it.
 * Indexes given to the listener count the offset empty rows in front of the items, so item k
 * arrives as index k + offset.
 */
public class WheelView extends ScrollView {

    /**
     * Told the row the wheel settles on. Subclasses override onSelected.
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_NORMAL = 0xFFBBBBBB;

    private final LinearLayout itemsLayout;
    private final int itemHeight;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The items with offset empty rows before and after them.
     */
    private final List<String> rows = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex = 1;
    private OnWheelViewListener onWheelViewListener;
    private int lastScrollY;

    private final Runnable settleTask = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            int remainder = y % itemHeight;
            int divided = y / itemHeight;
            if (remainder == 0) {
                selectedIndex = divided + offset;
                notifySelected();
            } else if (remainder > itemHeight / 2) {
                selectedIndex = divided + offset + 1;
                smoothScrollTo(0, y - remainder + itemHeight);
                notifySelected();
            } else {
                selectedIndex = divided + offset;
                smoothScrollTo(0, y - remainder);
                notifySelected();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout);
        linePaint.setColor(Color.parseColor("#83cde6"));
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    }

    /**
     * Number of rows shown above and below the selection. Set it before setItems.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Fills the wheel and selects the first item (without telling the listener).
     */
    public void setItems(List<String> items) {
        rows.clear();
        for (int i = 0; i < offset; i++) {
            rows.add("");
        }
        rows.addAll(items);
        for (int i = 0; i < offset; i++) {
            rows.add("");
        }
        itemsLayout.removeAllViews();
        for (String row : rows) {
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setSingleLine(true);
            textView.setText(row);
            itemsLayout.addView(textView);
        }
        selectedIndex = offset;
        lastScrollY = 0;
        scrollTo(0, 0);
        refreshRows(0);
        requestLayout();
    }

    /**
     * Moves the wheel to the item at the given position (0 = first item).
     */
    public void setSeletion(final int position) {
        selectedIndex = position + offset;
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, position * itemHeight);
            }
        });
    }

    /**
     * @return the item the wheel is on
     */
    public String getSeletedItem() {
        return rows.get(selectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private void notifySelected() {
        if (onWheelViewListener != null) {
            onWheelViewListener.onSelected(selectedIndex, rows.get(selectedIndex));
        }
    }

    /**
     * Darkens the row in the middle of the wheel for the given scroll position.
     */
    private void refreshRows(int scrollY) {
        int middle = scrollY / itemHeight + offset;
        if (scrollY % itemHeight > itemHeight / 2) {
            middle++;
        }
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            ((TextView) itemsLayout.getChildAt(i)).setTextColor(i == middle ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshRows(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            removeCallbacks(settleTask);
            postDelayed(settleTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float top = getScrollY() + itemHeight * offset;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }
}

/*
 * Setters store the parts and ask for a redraw, plus a new layout when the grid's height or the
 * bar's room can change. onMeasure takes the width it is given and asks for the height that the
 * width-fitted grid needs. layoutGrid recomputes scale and origin from the current size on every
 * draw and every tap, so the drawn seats and the hit test always share one geometry. The gesture
 * detector sends each touch-down to showOutline and each single tap to onTap. onTap changes the
 * state of the seat held in the shared SeatTable, then redraws.
 */
package com.galdeza.goldenline.ui.widget.selectionview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a SeatTable scaled to fit the view: each seat with the pool image of its state, a row bar
 * at the left, an optional centre line, and for a while after a touch or refreshOutlineMap() a small
 * map of the whole grid. A tap on an AVAILABLE seat asks the listener to select it, on a SELECTED
 * seat to deselect it; taps on other seats and on empty places are reported as such.
 */
public class SeatSelectionView extends View {

    private SeatTable table;
    private SeatImagePoolImpl imagePool;
    private RowBarImpl rowBar;
    private OutlineMapImpl outlineMap;
    private MidLineImpl midLine;
    private SeatSelectionListener seatSelectionListener;
    private int backgroundColor;
    /**
     * Milliseconds the outline map stays after its last touch or refresh.
     */
    private int outlineDelay = 1000;
    /**
     * Set by showOutline and cleared by hideOutline; onDraw reads it.
     */
    private boolean outlineShown;

    /**
     * Screen pixels per unscaled grid pixel. Only layoutGrid sets it.
     */
    private float scale = 1f;
    /**
     * Screen position of the grid's top-left corner, from layoutGrid.
     */
    private float gridLeft;
    private float gridTop;
    private final RectF seatRect = new RectF();
    /**
     * The part of the grid that fits on screen, in unscaled grid pixels; it is passed to the
     * outline map.
     */
    private final RectF visibleRect = new RectF();
    private final GestureDetector gestureDetector;

    /**
     * Posted by showOutline; it hides the map once the delay has passed without a new touch.
     */
    private final Runnable hideOutline = new Runnable() {
        @Override
        public void run() {
            outlineShown = false;
            invalidate();
        }
    };

    public SeatSelectionView(Context context) {
        this(context, null);
    }

    public SeatSelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeatSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The detector gets every touch event from onTouchEvent once a table is set.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                showOutline();
                // Returning true claims the gesture, so the later events arrive and onSingleTapUp
                // can fire.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setData(SeatTable table) {
        this.table = table;
        requestLayout();
        invalidate();
    }

    /**
     * Background colour given as RGB (0xRRGGBB); it is painted opaque.
     */
    public void setBackground(int rgb) {
        // The alpha bits are forced to full, so 0x202020 becomes 0xFF202020. A colour that was set
        // is never 0, and 0 stays free to mean "no background".
        this.backgroundColor = 0xFF000000 | rgb;
        invalidate();
    }

    public void setImagePool(SeatImagePoolImpl imagePool) {
        this.imagePool = imagePool;
        invalidate();
    }

    public void setRowBar(RowBarImpl rowBar) {
        this.rowBar = rowBar;
        requestLayout();
        invalidate();
    }

    public void setOutlineMap(OutlineMapImpl outlineMap) {
        this.outlineMap = outlineMap;
        invalidate();
    }

    /**
     * How long the outline map stays after a touch or a refresh, in milliseconds.
     */
    public void setOutlineDelay(int outlineDelay) {
        this.outlineDelay = outlineDelay;
    }

    public void setMidLine(MidLineImpl midLine) {
        this.midLine = midLine;
        invalidate();
    }

    public void setSeatSelectionListener(SeatSelectionListener seatSelectionListener) {
        this.seatSelectionListener = seatSelectionListener;
    }

    /**
     * Shows the outline map with the seats' current states.
     */
    public void refreshOutlineMap() {
        showOutline();
    }

    private void showOutline() {
        // With no map set, a touch starts no timer.
        if (outlineMap == null) {
            return;
        }
        outlineShown = true;
        // Dropping the pending hide first restarts the countdown. With a 1000 ms delay, touches at
        // 0 and 600 ms hide the map at 1600 ms.
        removeCallbacks(hideOutline);
        postDelayed(hideOutline, outlineDelay);
        invalidate();
    }

    private int barSpace() {
        // The bar's room is kept on both sides of the grid, so that the grid stays centred.
        return rowBar != null ? rowBar.getSpace() : 0;
    }

    private float widthScale(int viewWidth) {
        // Example: view width 1080, no padding, bar space 40, ten seats 60 wide with spacing 10.
        // The grid is 690 wide, the room is 1000, and the scale is about 1.449.
        float available = viewWidth - getPaddingLeft() - getPaddingRight() - 2 * barSpace();
        // A negative room is clamped to 0, so the scale can be 0 but never negative.
        return Math.max(0, available) / table.getWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int wanted = getPaddingTop() + getPaddingBottom();
        if (table != null) {
            // A table set before measuring makes the wanted height the grid's height at the
            // width-fitted scale.
            wanted += (int) (table.getHeight() * widthScale(width));
        }
        // resolveSize honours an exact or at-most height from the parent, so the view can end up
        // shorter than the grid.
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    /**
     * Places the grid: the largest scale that fits both ways, centred horizontally (the row bar
     * keeps the same room on both sides), at the top.
     */
    private void layoutGrid() {
        scale = widthScale(getWidth());
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // When the width-fitted grid is taller than the room, the height decides the scale, and
        // the grid then comes out narrower than the room.
        if (table.getHeight() * scale > availableHeight) {
            scale = Math.max(0, availableHeight) / table.getHeight();
        }
        // Centred in the whole view width, padding included.
        gridLeft = (getWidth() - table.getWidth() * scale) / 2;
        gridTop = getPaddingTop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The canvas is left unpainted until setBackground has been called.
        if (backgroundColor != 0) {
            canvas.drawColor(backgroundColor);
        }
        if (table == null) {
            return;
        }
        layoutGrid();
        float seatWidth = table.getSeatWidth() * scale;
        float seatHeight = table.getSeatHeight() * scale;
        float columnStep = (table.getSeatWidth() + table.getSpacing()) * scale;
        float rowStep = (table.getSeatHeight() + table.getSpacing()) * scale;
        // Bottom edge of the last row on screen, passed to the centre line.
        float gridBottom = gridTop + table.getHeight() * scale;

        // Drawn first, so the seats cover the line.
        if (midLine != null) {
            midLine.draw(canvas, gridLeft + table.getWidth() * scale / 2, gridTop, gridBottom);
        }
        if (imagePool != null) {
            for (int row = 0; row < table.getRowCount(); row++) {
                for (int column = 0; column < table.getColumnCount(); column++) {
                    Seat seat = table.getSeat(row, column);
                    if (seat == null) {
                        continue;
                    }
                    Bitmap image = imagePool.getImage(seat.getType(), seat.getState());
                    // A seat whose state has no image, or whose bitmap the pool has already
                    // recycled, leaves its place empty.
                    if (image == null || image.isRecycled()) {
                        continue;
                    }
                    float left = gridLeft + column * columnStep;
                    float top = gridTop + row * rowStep;
                    seatRect.set(left, top, left + seatWidth, top + seatHeight);
                    // A null source rectangle draws the whole bitmap, stretched to the seat's
                    // scaled size.
                    canvas.drawBitmap(image, null, seatRect, null);
                }
            }
        }
        // Drawn after the seats, with the same top, row step and seat height, so each label lines
        // up with its row.
        if (rowBar != null) {
            rowBar.draw(canvas, table, gridTop, rowStep, seatHeight);
        }
        if (outlineShown && outlineMap != null) {
            // The visible height in grid pixels is the screen room below the grid top divided by
            // the scale, capped at the grid's height.
            visibleRect.set(0, 0, table.getWidth(), Math.min(table.getHeight(), (getHeight() - gridTop) / scale));
            canvas.save();
            // The map is drawn from the padded top-left corner, on top of everything else.
            canvas.translate(getPaddingLeft(), getPaddingTop());
            outlineMap.draw(canvas, table, visibleRect);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (table == null) {
            // Without a table, touches get the plain View handling and no seat logic.
            return super.onTouchEvent(event);
        }
        return gestureDetector.onTouchEvent(event);
    }

    private void onTap(float x, float y) {
        // Recomputed first, so that the hit test matches the size the view has now.
        layoutGrid();
        Seat seat = null;
        float columnStep = (table.getSeatWidth() + table.getSpacing()) * scale;
        float rowStep = (table.getSeatHeight() + table.getSpacing()) * scale;
        float gx = x - gridLeft;
        float gy = y - gridTop;
        // Taps left of or above the grid hit nothing. The scale check keeps the step from being
        // zero.
        if (gx >= 0 && gy >= 0 && scale > 0) {
            // Example: seat width 60, spacing 10, scale 1, so the step is 70. gx = 100 gives
            // column 1 with 30 left over, which hits the seat. gx = 135 leaves 65, which is past
            // the seat's 60 and so falls in the spacing. Places beyond the grid's end give null
            // from getSeat.
            int column = (int) (gx / columnStep);
            int row = (int) (gy / rowStep);
            // a tap in the spacing between two seats hits no seat
            if (gx - column * columnStep <= table.getSeatWidth() * scale
                    && gy - row * rowStep <= table.getSeatHeight() * scale) {
                seat = table.getSeat(row, column);
            }
        }
        // Exactly one listener method runs per tap. The state only changes when the listener
        // returns true.
        if (seat == null) {
            seatSelectionListener.onInvalidAreaClick();
        } else if (Seat.AVAILABLE.equals(seat.getState())) {
            if (seatSelectionListener.onSeatSelect(seat)) {
                seat.setState(Seat.SELECTED);
            }
        } else if (Seat.SELECTED.equals(seat.getState())) {
            if (seatSelectionListener.onSeatDeselect(seat)) {
                seat.setState(Seat.AVAILABLE);
            }
        } else {
            seatSelectionListener.onUnavailableSeatSelect(seat);
        }
        // Redraws even when nothing changed, since the listener may have changed seats itself.
        invalidate();
    }
}

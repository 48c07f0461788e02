package com.galdeza.goldenline.ui.widget.selectionview.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Rounded bar at the left edge of the seat view with each row's label next to its row.
 */
public class RowBarImpl {

    private final int width;
    private final int margin;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    /**
     * @param width     bar width in pixels
     * @param margin    gap between the view's left edge and the bar, in pixels
     * @param bgColor   bar colour
     * @param textColor label colour
     * @param textSize  label size in pixels
     */
    public RowBarImpl(int width, int margin, int bgColor, int textColor, int textSize) {
        this.width = width;
        this.margin = margin;
        barPaint.setColor(bgColor);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Room the bar takes at the left edge, in pixels.
     */
    int getSpace() {
        return width + margin * 2;
    }

    /**
     * @param top       top of the first row on screen
     * @param rowHeight height of one row plus the spacing, on screen
     * @param seatHeight height of a seat on screen
     */
    void draw(Canvas canvas, SeatTable table, float top, float rowHeight, float seatHeight) {
        float bottom = top + rowHeight * (table.getRowCount() - 1) + seatHeight;
        rect.set(margin, top, margin + width, bottom);
        canvas.drawRoundRect(rect, width / 2f, width / 2f, barPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        for (int row = 0; row < table.getRowCount(); row++) {
            float centerY = top + rowHeight * row + seatHeight / 2;
            canvas.drawText(table.getRowId(row), margin + width / 2f, centerY + baselineShift, textPaint);
        }
    }
}

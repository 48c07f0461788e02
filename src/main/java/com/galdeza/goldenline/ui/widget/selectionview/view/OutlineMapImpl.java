package com.galdeza.goldenline.ui.widget.selectionview.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Small map of the whole seat grid, drawn at the top left of the seat view: free seats, taken
 * seats and selected seats in their own colours, framed by the part of the grid on screen.
 */
public class OutlineMapImpl {

    private final int width;
    private final Paint bgPaint = new Paint();
    private final Paint availablePaint = new Paint();
    private final Paint unavailablePaint = new Paint();
    private final Paint selectedPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    /**
     * @param width            map width in pixels; the height follows the grid's proportions
     * @param bgColor          map background
     * @param availableColor   colour of AVAILABLE seats
     * @param unavailableColor colour of taken seats
     * @param selectedColor    colour of SELECTED seats
     * @param frameColor       colour of the frame around the part on screen
     * @param frameWidth       frame line width in pixels
     */
    public OutlineMapImpl(int width, int bgColor, int availableColor, int unavailableColor, int selectedColor,
                          int frameColor, int frameWidth) {
        this.width = width;
        bgPaint.setColor(bgColor);
        availablePaint.setColor(availableColor);
        unavailablePaint.setColor(unavailableColor);
        selectedPaint.setColor(selectedColor);
        framePaint.setColor(frameColor);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(frameWidth);
    }

    /**
     * @param visible the part of the grid on screen, in unscaled grid pixels
     */
    void draw(Canvas canvas, SeatTable table, RectF visible) {
        float scale = (float) width / table.getWidth();
        float height = table.getHeight() * scale;
        canvas.drawRect(0, 0, width, height, bgPaint);
        float step = table.getSeatWidth() + table.getSpacing();
        float rowStep = table.getSeatHeight() + table.getSpacing();
        for (int row = 0; row < table.getRowCount(); row++) {
            for (int column = 0; column < table.getColumnCount(); column++) {
                Seat seat = table.getSeat(row, column);
                if (seat == null) {
                    continue;
                }
                Paint paint;
                if (Seat.AVAILABLE.equals(seat.getState())) {
                    paint = availablePaint;
                } else if (Seat.SELECTED.equals(seat.getState())) {
                    paint = selectedPaint;
                } else {
                    paint = unavailablePaint;
                }
                float left = column * step * scale;
                float top = row * rowStep * scale;
                canvas.drawRect(left, top, left + table.getSeatWidth() * scale, top + table.getSeatHeight() * scale, paint);
            }
        }
        rect.set(visible.left * scale, visible.top * scale, visible.right * scale, visible.bottom * scale);
        canvas.drawRect(rect, framePaint);
    }
}

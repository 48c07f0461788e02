/*
 * Stand-in for master.flame.danmaku.ui.widget.DanmakuView of DanmakuFlameMaster, which is not
 * served by Maven Central. Written for this app, not taken from the library: a plain View that
 * scrolls the texts it is given from right to left across its width, one text per free row.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DanmakuView extends View {

    /**
     * Taps on the view while a listener is set: on a text, or elsewhere.
     */
    public interface OnDanmakuClickListener {
        boolean onDanmakuClick(CharSequence text);

        boolean onViewClick(DanmakuView view);
    }

    /** Time a text takes to cross the view, in ms. */
    private static final long DURATION = 8000L;

    private static class Item {
        CharSequence text;
        int color;
        boolean border;
        float width;
        float x;
        int row;
    }

    private final List<Item> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector detector;
    private OnDanmakuClickListener clickListener;
    private boolean paused = false;
    private long lastFrame = 0L;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paint.setShadowLayer(2f, 0f, 0f, Color.BLACK);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Item item = itemAt(e.getX(), e.getY());
                return item != null ? clickListener.onDanmakuClick(item.text) : clickListener.onViewClick(DanmakuView.this);
            }
        });
    }

    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        clickListener = listener;
    }

    /**
     * Starts text at the right edge on the first row that has room for it.
     *
     * @param border draws a frame round the text, as for the user's own danmaku
     */
    public void addDanmaku(CharSequence text, int color, boolean border) {
        Item item = new Item();
        item.text = text;
        item.color = color;
        item.border = border;
        item.width = paint.measureText(text, 0, text.length());
        item.x = getWidth();
        item.row = freeRow();
        items.add(item);
        lastFrame = SystemClock.uptimeMillis();
        invalidate();
    }

    private float rowHeight() {
        return paint.getTextSize() * 1.5f;
    }

    /**
     * The first row whose last text has fully entered the view, else the row that empties first.
     */
    private int freeRow() {
        int rows = Math.max(1, (int) (getHeight() / rowHeight()));
        float[] rightEdge = new float[rows];
        for (Item item : items) {
            if (item.row < rows) {
                rightEdge[item.row] = Math.max(rightEdge[item.row], item.x + item.width);
            }
        }
        int best = 0;
        for (int row = 0; row < rows; row++) {
            if (rightEdge[row] < getWidth()) {
                return row;
            }
            if (rightEdge[row] < rightEdge[best]) {
                best = row;
            }
        }
        return best;
    }

    private Item itemAt(float x, float y) {
        for (Item item : items) {
            float top = item.row * rowHeight();
            if (x >= item.x && x <= item.x + item.width && y >= top && y <= top + rowHeight()) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        long elapsed = paused ? 0L : now - lastFrame;
        lastFrame = now;
        float rowHeight = rowHeight();
        Iterator<Item> iterator = items.iterator();
        while (iterator.hasNext()) {
            Item item = iterator.next();
            item.x -= (getWidth() + item.width) * elapsed / DURATION;
            if (item.x + item.width < 0) {
                iterator.remove();
                continue;
            }
            float top = item.row * rowHeight;
            paint.setColor(item.color);
            canvas.drawText(item.text, 0, item.text.length(), item.x, top + rowHeight * 0.75f, paint);
            if (item.border) {
                borderPaint.setColor(item.color);
                canvas.drawRect(item.x - 4, top, item.x + item.width + 4, top + rowHeight, borderPaint);
            }
        }
        if (!paused && !items.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener == null) {
            return super.onTouchEvent(event);
        }
        return detector.onTouchEvent(event);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        lastFrame = SystemClock.uptimeMillis();
        invalidate();
    }

    /**
     * Drops every text and stops.
     */
    public void destroy() {
        items.clear();
        paused = true;
        invalidate();
    }
}

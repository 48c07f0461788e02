/*
 * Lets its content be dragged past its top or bottom and turns a long enough drag into a refresh
 * or load request. dispatchTouchEvent sees every gesture before the children do and moves
 * pullDownY or pullUpY by half the finger's travel. applyOffset then shifts all children by their
 * difference, so the header or footer slides into view. A single state field steps from INIT to a
 * release state while dragging, to REFRESHING or LOADING on release, to DONE in finish, and back
 * to INIT when the closing animation ends. Once the finger lifts, only animateTo moves the
 * offsets, and updateTexts mirrors each state in the indicators.
 */
package com.galdeza.goldenline.ui.widget.pull2refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Pull down to refresh, pull up to load more. Holds the content view (normally a Pullable such as
 * PullableRecyclerView) as its child, sized to fill the layout, and adds its own header and footer. A pull down starts only
 * when the content can pull down, a pull up only when it can pull up; releasing past the header
 * (footer) height calls OnPullListener.onRefresh (onLoadMore) and keeps the header (footer) shown
 * until refreshFinish (loadMoreFinish) is called with SUCCEED or FAIL.
 */
public class PullToRefreshLayout extends ViewGroup {

    /**
     * Any result other than SUCCEED is shown as a failure.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * Only INIT and the two release states accept drag moves, so a running refresh or load, or its
     * DONE message, locks the offsets.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    /**
     * The content moves by half the finger's distance.
     */
    private static final float RESISTANCE = 2f;
    /**
     * How long, in milliseconds, the result text stays before the indicator slides back.
     */
    private static final long DONE_DELAY = 600;

    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnPullListener listener;
    private final TextView headerView;
    private final TextView footerView;
    /**
     * Header and footer height in pixels and the pull needed to trigger: 60dp, e.g. 180px at
     * density 3.
     */
    private final int triggerDistance;

    private int state = INIT;
    /**
     * Distances pulled down and up in pixels; drag moves keep at most one of them above zero.
     */
    private float pullDownY;
    private float pullUpY;
    /**
     * Y of the previous event; each move is measured as the difference to it.
     */
    private float lastY;
    /**
     * True while this layout owns the gesture and the children have been sent ACTION_CANCEL.
     */
    private boolean pulling;
    private boolean pullDownEnable = true;
    private boolean pullUpEnable = true;
    /**
     * The running offset animation; starting a new one cancels it, so two never write the offsets
     * at once.
     */
    private ValueAnimator animator;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be set before createIndicator, which sizes the indicators with it; otherwise they
        // would get height 0.
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        headerView = createIndicator(context);
        footerView = createIndicator(context);
        addView(headerView);
        addView(footerView);
        updateTexts();
    }

    private TextView createIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setTextSize(14);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance));
        return view;
    }

    public void setOnPullListener(OnPullListener listener) {
        this.listener = listener;
    }

    public void setPullDownEnable(boolean enable) {
        this.pullDownEnable = enable;
    }

    public void setPullUpEnable(boolean enable) {
        this.pullUpEnable = enable;
    }

    /**
     * Ends a refresh: shows the result for a moment, then hides the header. Does nothing visible
     * when no header is shown.
     *
     * @param result SUCCEED or FAIL
     */
    public void refreshFinish(int result) {
        // Example: refreshFinish(FAIL) while the header is shown switches to DONE, shows "刷新失败"
        // and slides back after DONE_DELAY.
        finish(pullDownY, REFRESHING, headerView, result == SUCCEED ? "刷新成功" : "刷新失败");
    }

    /**
     * Ends a load: shows the result for a moment, then hides the footer. Does nothing visible
     * when no footer is shown.
     *
     * @param result SUCCEED or FAIL
     */
    public void loadMoreFinish(int result) {
        finish(pullUpY, LOADING, footerView, result == SUCCEED ? "加载成功" : "加载失败");
    }

    /** Ends the busy state shown by indicator, which is pulled out by pulled (0 when hidden). */
    private void finish(float pulled, int busyState, TextView indicator, String text) {
        // Nothing is pulled out, so there is no message to show: only a matching busy state is
        // dropped back to INIT, without the DONE pause.
        if (pulled <= 0) {
            if (state == busyState) {
                state = INIT;
                updateTexts();
            }
            return;
        }
        // DONE makes both drag moves and release leave the offsets alone while the result is
        // shown.
        state = DONE;
        indicator.setText(text);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only a layout still in DONE slides back; the end of that animation returns it to
                // INIT.
                if (state == DONE) {
                    animateTo(0, 0);
                }
            }
        }, DONE_DELAY);
    }

    /**
     * Same as refreshFinish.
     */
    public void finishRefresh(int result) {
        refreshFinish(result);
    }

    /**
     * Same as loadMoreFinish.
     */
    public void finishLoadMore(int result) {
        loadMoreFinish(result);
    }

    /**
     * Prefers the first child implementing Pullable, else the first child that is neither header
     * nor footer, and null when there is none.
     */
    private View getContentView() {
        View first = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView || child == footerView) {
                continue;
            }
            if (child instanceof Pullable) {
                return child;
            }
            if (first == null) {
                first = child;
            }
        }
        return first;
    }

    private boolean canPullDown() {
        View content = getContentView();
        if (content == null) {
            return true;
        }
        // A plain view may pull down when it can't scroll further up; canScrollVertically(-1) asks
        // about upward scrolling.
        return content instanceof Pullable ? ((Pullable) content).canPullDown() : !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = getContentView();
        if (content == null) {
            return true;
        }
        return content instanceof Pullable ? ((Pullable) content).canPullUp() : !content.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts with the layout not owning it.
                lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // getY() reads pointer index 0, the same pointer that moves are measured with.
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // moves follow the first pointer that stays down
                lastY = ev.getY(ev.getActionIndex() == 0 ? 1 : 0);
                break;
            case MotionEvent.ACTION_MOVE:
                // dy > 0 means the finger moved down; a 100px move changes the offset by 50px.
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // While busy or in DONE, moves still update lastY but go straight to the children.
                if (state != INIT && state != RELEASE_TO_REFRESH && state != RELEASE_TO_LOAD) {
                    break;
                }
                // A pull down that has started keeps going even when the finger moves back up (the
                // max clamps it at 0). A new one needs no pull up under way, a downward move, the
                // feature enabled and the content at its top.
                if (pullDownY > 0 || (pullUpY <= 0 && dy > 0 && pullDownEnable && canPullDown())) {
                    pullDownY = Math.max(0, pullDownY + dy / RESISTANCE);
                    // Example with triggerDistance 180: at 170, a 30px move adds 15px, giving 185
                    // and RELEASE_TO_REFRESH; dropping below 180 returns to INIT.
                    state = pullDownY >= triggerDistance ? RELEASE_TO_REFRESH : INIT;
                } else if (pullUpY > 0 || (dy < 0 && pullUpEnable && canPullUp())) {
                    // pullUpY grows as the finger moves up, because dy is negative then.
                    pullUpY = Math.max(0, pullUpY - dy / RESISTANCE);
                    state = pullUpY >= triggerDistance ? RELEASE_TO_LOAD : INIT;
                } else {
                    break;
                }
                updateTexts();
                applyOffset();
                if (pullDownY > 0 || pullUpY > 0) {
                    if (!pulling) {
                        // the content stops following this gesture while the layout moves
                        pulling = true;
                        dispatchToChildren(ev, MotionEvent.ACTION_CANCEL);
                    }
                    // Returning true keeps this move from the children while the layout is pulled
                    // out.
                    return true;
                }
                if (pulling) {
                    // pushed back to the start: the content takes the gesture again from here
                    pulling = false;
                    dispatchToChildren(ev, MotionEvent.ACTION_DOWN);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A busy or DONE layout ignores the lift, so it stays where its animation puts it.
                if (state == RELEASE_TO_REFRESH || state == RELEASE_TO_LOAD || state == INIT) {
                    release();
                }
                if (pulling) {
                    pulling = false;
                    // The children were already cancelled, so they don't get the lift.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void dispatchToChildren(MotionEvent ev, int action) {
        // The copy differs only in its action, so the caller's event stays untouched; super skips
        // this layout's own drag handling and hands the copy straight to the children.
        MotionEvent event = MotionEvent.obtain(ev);
        event.setAction(action);
        super.dispatchTouchEvent(event);
        event.recycle();
    }

    private void release() {
        // A busy layout settles at triggerDistance, so the indicator stays fully shown; the
        // listener is told after that animation starts.
        if (state == RELEASE_TO_REFRESH) {
            state = REFRESHING;
            updateTexts();
            animateTo(triggerDistance, 0);
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (state == RELEASE_TO_LOAD) {
            state = LOADING;
            updateTexts();
            animateTo(0, triggerDistance);
            if (listener != null) {
                listener.onLoadMore(this);
            }
        } else if (pullDownY > 0 || pullUpY > 0) {
            animateTo(0, 0);
        }
    }

    /**
     * Interpolates both offsets from their current values to the targets over 200ms. Example:
     * pullDownY from 240 toward 180 is at 210 when the animated value is 0.5.
     */
    private void animateTo(final float downY, final float upY) {
        if (animator != null) {
            animator.cancel();
        }
        // The start values are captured now, so an interrupted animation continues from where the
        // cancelled one left the offsets.
        final float startDown = pullDownY;
        final float startUp = pullUpY;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                pullDownY = startDown + (downY - startDown) * fraction;
                pullUpY = startUp + (upY - startUp) * fraction;
                applyOffset();
                // Only a closing animation from DONE returns to INIT. A short pull slides back
                // while already in INIT, and the slide to triggerDistance keeps REFRESHING or
                // LOADING.
                if (fraction >= 1f && downY == 0 && upY == 0 && state == DONE) {
                    state = INIT;
                    updateTexts();
                }
            }
        });
        animator.start();
    }

    private void updateTexts() {
        // DONE has no case, so the result text set by finish stays until INIT.
        switch (state) {
            case RELEASE_TO_REFRESH:
                headerView.setText("释放立即刷新");
                break;
            case REFRESHING:
                headerView.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                footerView.setText("释放立即加载");
                break;
            case LOADING:
                footerView.setText("正在加载...");
                break;
            case INIT:
                // INIT resets both indicators, which also clears an old result text.
                headerView.setText("下拉刷新");
                footerView.setText("上拉加载更多");
                break;
            default:
                break;
        }
    }

    private void applyOffset() {
        // Positive offsets move everything down. The header, laid out just above the top, comes
        // into view as the content moves down, and the footer likewise from below.
        float offset = pullDownY - pullUpY;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the parent's sizes as they are, whatever the spec mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // the header and footer are triggerDistance high; the content fills the layout
            int childHeight = child == headerView || child == footerView ? triggerDistance : height;
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView) {
                // The header sits just above the top edge and the footer just below the bottom,
                // both out of sight until translated in.
                child.layout(0, -triggerDistance, child.getMeasuredWidth(), 0);
            } else if (child == footerView) {
                child.layout(0, height, child.getMeasuredWidth(), height + triggerDistance);
            } else {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }
}

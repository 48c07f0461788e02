/*
 * Runs a tap-to-cut ad animation on a transparent surface built from sprites kept in one
 * synchronized list. setAdCut requests the small and large icons through ImageLoader and stores
 * the award texts. When clickCount is at least 2, startAnimation fills the list with a flash
 * sprite and the main icon sprite, then starts an animation thread with 40 ms ticks and a draw
 * thread with 30 ms ticks. Touches extend the flash trail, cut the main sprite into two pieces
 * with a reward text, and later tap the banner added by addCutSprite. When the list runs empty,
 * the draw thread posts loopRunnable to the UI handler and stops both threads.
 */
package com.galdeza.goldenline.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galdeza.goldenline.model.AdCut;
import com.galdeza.goldenline.util.DisplayUtil;
import com.galdeza.goldenline.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CutAdView extends SurfaceView implements
        SurfaceHolder.Callback {
    /**
     * Receives onAward when the main sprite is cut; a null listener is skipped.
     */
    CutAdListener listener;
    private Canvas canvas;
    private SurfaceHolder holder;
    private AnimThread animThread;
    private volatile DrawThread drawThread;
    private ImageLoader imageLoader;
    private int textColor = Color.rgb(0xff, 0xff, 0x80);
    private Size screenSize = new Size(800, 800);
    private Size smallSize = new Size(100, 100);
    private Size tinySize = new Size(100, 100);
    Size bannerSize = new Size(800, 600);
    /**
     * startAnimation and addCutSprite read these bitmaps as they stand when called.
     */
    Bitmap largeIcon, cutBitmap;
    String smallIconUrl, largeIconUrl;
    Size iconSize;
    /**
     * Gate for startAnimation, reset to 0 by setAdCut; an animation is built only once it reaches
     * 2.
     */
    int clickCount = 0;
    private int touchX, touchY;
    Handler uiHandler = new UiHandler(this);
    private String cutAward = "", award = "";
    /**
     * Set by a successful cut and consumed by the animation thread, which adds the banner once the
     * flash sprite is the only sprite left.
     */
    private Boolean awardPending = false;
    private FlashSprite flashSprite;
    private MainSprite mainSprite;
    private CutSprite cutSprite;
    /**
     * Drawing follows list order, so index 0 is painted first and lies beneath the rest; the
     * animation thread and drawFrame hold this list's monitor for a whole pass, while single add
     * calls rely on the list's own locking.
     */
    private List<Sprite> sprites = Collections.synchronizedList(new ArrayList<Sprite>());
    /**
     * Lifetime given to the banner-tap award text, against 20 for the text shown on a cut.
     */
    private int textDuration = 30;
    private ImageLoadingListener imageListener = new CutImageListener(this);
    Runnable loopRunnable = new LoopRunnable(this);

    /**
     * Rounds to nearest by adding 0.5 before truncating: 30 dp at density 2.625 gives 78.75 + 0.5
     * = 79.25, so 79.
     */
    public int dpToPx(float dpVal) {
        return (int) (dpVal * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public CutAdView(Context context) {
        this(context, null);
    }

    public CutAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CutAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setZOrderMediaOverlay(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        imageLoader = ImageLoader.getInstance();
        holder = getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.addCallback(this);
        // Square draw size and hit area for the icon: 64 dp, for example 128 px at density 2.
        iconSize = new Size(DisplayUtil.dpToPx(context, 64.0F), DisplayUtil.dpToPx(context, 64.0F));
        setVisibility(INVISIBLE);
        setVisibility(VISIBLE);
        setVisibility(INVISIBLE);
    }

    /**
     * Both loads are asynchronous and report to imageListener; the method returns true in every
     * case.
     */
    public boolean setAdCut(AdCut cutAd) {
        smallIconUrl = cutAd.getSmall_icon();
        largeIconUrl = cutAd.getLarge_icon();
        clickCount = 0;
        imageLoader.loadImage(smallIconUrl, imageListener);
        imageLoader.loadImage(largeIconUrl, imageListener);
        cutAward = cutAd.getCut_award();
        award = cutAd.getAward();
        return true;
    }

    public void setCutAdEventListener(CutAdListener listener) {
        this.listener = listener;
    }

    public void startAnimation() {
        // The previous pair is flagged to stop and the list emptied before rebuilding, so an old
        // loop finishing its last tick finds no stale sprites.
        stopThreads();
        sprites.clear();
        if (clickCount >= 2) {
            // 初始化主体
            mainSprite = new MainSprite(largeIcon, iconSize, screenSize);
            mainSprite.setState(1);
            mainSprite.start();
            sprites.add(mainSprite);
            // 添加光线
            flashSprite = new FlashSprite(screenSize.width() / 1920.0F);
            flashSprite.setState(1);
            sprites.add(0, flashSprite);
            startThreads();
        }

    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any exception raised while handling the event is swallowed, and true is returned in
        // every case so the view keeps receiving the gesture.
        try {
            touchX = (int) event.getX();
            touchY = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (flashSprite.getState() == 1) {
                        flashSprite.addPoint(new Point(touchX, touchY));
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (flashSprite.getState() == 1) {
                        flashSprite.addPoint(new Point(touchX, touchY));
                    }
                    break;
                // Lifting the finger clears the trail; this case falls into default, which only
                // breaks.
                case MotionEvent.ACTION_UP:
                    if (flashSprite.getState() == 1) {
                        flashSprite.points.clear();
                    }
                default:
                    break;
            }
            // Down and move share the hit test, so a swipe entering the icon cuts it just as a tap
            // does.
            if (mainSprite.getState() == 1) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // Compares the squared distance from the touch to the icon centre with the
                        // squared radius, so no square root is needed: a sprite at (100, 200) with
                        // a 128 px icon has its centre at (164, 264), and a touch at (170, 270)
                        // gives 36 + 36 = 72.
                        if (Math.pow(touchX
                                        - (mainSprite.getX() + iconSize.width() / 2), 2)
                                        + Math.pow(
                                touchY
                                        - (mainSprite.getY() + iconSize.height() / 2),
                                2) < Math.pow(iconSize.radius(), 2)) {
                            // State 0 keeps this block from firing again for the same sprite on
                            // later move events.
                            mainSprite.setState(0);

                            awardPending = true;
                            TextSprite textSprite = new TextSprite(0, "+"
                                    + cutAward, textColor,
                                    DisplayUtil.dpToPx(getContext(), 30.0F));
                            textSprite.setPosition(
                                    mainSprite.getX() + iconSize.width() / 2,
                                    mainSprite.getY() - iconSize.height() / 2);
                            textSprite.setDuration(20);
                            sprites.add(textSprite);

                            // 新增两个碎片
                            double r = SpriteUtil.randomDouble(0.3, 0.7);
                            float angle = SpriteUtil.randomInt(0, 360);
                            Bitmap rotated = SpriteUtil.rotateBitmap(largeIcon,
                                    angle);
                            MainSprite s1 = new MainSprite(
                                    Bitmap.createBitmap(rotated, 0, 0,
                                            rotated.getWidth(),
                                            (int) (rotated.getHeight() * r)),
                                    iconSize, screenSize);
                            s1.attachTo(mainSprite);
                            // The pieces get opposite velocity offsets, +3/-5 here and -5/+3 for
                            // the second, so they fly apart; spin is scaled by a factor between
                            // 1.5 and 2.5 and truncated to a whole number.
                            s1.setVx(s1.getVx() + 3);
                            s1.setVy(s1.getVy() - 5);
                            s1.setSpin((float) ((int) (s1.getSpin() * SpriteUtil
                                    .randomDouble(1.5, 2.5))));
                            s1.setState(1);
                            sprites.add(s1);
                            MainSprite s2 = new MainSprite(
                                    Bitmap.createBitmap(rotated, 0,
                                            (int) (rotated.getHeight() * r),
                                            rotated.getWidth(),
                                            (int) ((1 - r) * rotated.getHeight())),
                                    iconSize, screenSize);
                            s2.setVx(s2.getVx() - 5);
                            s2.setVy(s2.getVy() + 3);
                            s2.attachTo(mainSprite);
                            s2.setSpin((float) ((int) (s2.getSpin() * SpriteUtil
                                    .randomDouble(1.5, 2.5))));
                            s2.setState(1);
                            sprites.add(s2);
                            if (listener != null)
                                listener.onAward();
                        }
                    default:
                        break;
                }
            }
            // Only a down event inside the banner rectangle counts, and state 3 stops further taps
            // from adding more award text.
            if (cutSprite.getState() == 2) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (cutSprite.getX() < touchX
                                && touchX < cutSprite.getX()
                                + bannerSize.width()
                                && touchY > cutSprite.getY()
                                && touchY < cutSprite.getY()
                                + bannerSize.height()) {
                            TextSprite textSprite = new TextSprite(1, "+"
                                    + award, textColor,
                                    DisplayUtil.dpToPx(getContext(), 50.0F));
                            textSprite.setPosition(
                                    cutSprite.getX() + bannerSize.width() / 2,
                                    cutSprite.getY() + bannerSize.height() / 2);
                            textSprite.setDuration(textDuration);
                            sprites.add(textSprite);
                            cutSprite.setState(3);
                        }
                    default:
                        break;
                }

            }

        } catch (Exception e) {
        }

        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

        // Example: a 1080 x 1920 surface gives smallSize 864 x 1536 and tinySize 360 x 640, and
        // bannerSize is fitted against the tiny bounds and then the small ones.
        screenSize = new Size(width, height);
        smallSize = new Size(screenSize.width() * 4 / 5, screenSize.height() * 4 / 5);
        tinySize = new Size(screenSize.width() / 3, screenSize.height() / 3);
        bannerSize.fitWithin(tinySize);
        bannerSize.fitWithin(smallSize);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopThreads();
    }

    /**
     * New Thread objects are made each time, since a finished Thread cannot be started again; the
     * view is made visible before drawing begins.
     */
    void startThreads() {
        setVisibility(VISIBLE);
        drawThread = new DrawThread();
        drawThread.start();
        animThread = new AnimThread();
        animThread.start();
    }

    /**
     * Only clears the volatile flags, so each old thread may still finish its current iteration
     * after this returns.
     */
    void stopThreads() {
        if (drawThread != null && drawThread.running) {
            drawThread.running = false;
        }
        if (animThread != null && animThread.running) {
            animThread.running = false;
        }
    }

    /**
     * Failures to lock or post are ignored, and the view is hidden either way.
     */
    final void clearCanvas() {
        try {
            canvas = holder.lockCanvas();
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            holder.unlockCanvasAndPost(canvas);
        } catch (Exception e) {

        }
        setVisibility(INVISIBLE);
    }

    private void drawFrame() {
        if (sprites.size() > 0) {
            try {
                canvas = holder.lockCanvas();
                // lockCanvas gives null without a valid surface; the early return still runs
                // finally, where a null canvas is not unlocked.
                if (holder == null || canvas == null) {
                    return;
                }
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                if (sprites.size() > 0) {
                    synchronized (sprites) {
                    for (int i = 0; i < sprites.size(); i++) {
                        sprites.get(i).draw(canvas);
                    }
                    }
                }
            } catch (Exception e) {
                Log.e("canvas exception", "failed to get canvas");
            } finally {
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
        } else if (Thread.currentThread() == drawThread) {
            flashSprite.setState(0);
            uiHandler.post(loopRunnable);
            stopThreads();
        }
    }

    private class AnimThread extends Thread {
        volatile Boolean running = true;

        @Override
        public void run() {
            while (running) {
                try {
                    // Holds the list's monitor for the whole tick, so drawFrame never sees a
                    // half-updated list.
                    synchronized (sprites) {
                    if (sprites.size() > 0) {
                        // 只剩光线精灵时
                        if (sprites.size() == 1
                                && sprites.get(0) instanceof FlashSprite) {
                            if (awardPending) {
                                addCutSprite();
                                awardPending = false;
                            } else {
                                sprites.get(0).setActive(false);
                            }
                        }
                        // Walking backwards lets remove(i) drop a dead sprite without skipping the
                        // one after it.
                        for (int i = sprites.size() - 1; i > -1; i--) {
                            Sprite sprite = sprites.get(i);
                            if (!sprite.isAlive()) {
                                sprites.remove(i);
                            } else {
                                sprite.update();
                            }
                        }
                    }
                    }
                    sleep(40);
                } catch (Exception e) {
                    Logger.error("CutAdView Error", "" + e.getMessage(), e);
                }

            }
        }
    }

    private class DrawThread extends Thread {
        volatile Boolean running = true;

        @Override
        public void run() {
            while (running) {
                try {
                    drawFrame();
                    sleep(30);
                } catch (Exception e) {
                    Logger.error("CutAdView Error", "" + e.getMessage(), e);
                }

            }
        }
    }

    public interface CutAdListener {
        public void onStart();

        public void onAward();
    }


    /**
     * Places the banner at the main sprite's current position, sized by bannerSize; the animation
     * thread calls it while holding the sprites lock.
     */
    public void addCutSprite() {
        cutSprite = new CutSprite(cutBitmap, bannerSize,
                mainSprite.getX(), mainSprite.getY(), screenSize);
        sprites.add(cutSprite);
        cutSprite.setState(1);
        cutSprite.setCallback(new CutCallback(this));
    }

}

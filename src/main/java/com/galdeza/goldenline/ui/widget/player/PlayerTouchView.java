/*
 * Turns drags on a player overlay into brightness, volume and seek changes, and turns taps into a
 * tap callback, reporting to a GestureListener. On touch-down the horizontal position picks the
 * area: the left quarter drives window brightness, the right quarter drives music stream volume,
 * and a vertical drag in the middle half changes neither. Each move becomes a whole percent of the
 * view's height or width, and only the change since the last applied percent is used, so
 * adjustments build up step by step within one gesture. Direction flags and lastPercent are
 * per-gesture state that is reset on up or cancel, and a finished horizontal drag is closed with
 * getSeekText(0, true).
 */
package com.galdeza.goldenline.ui.widget.player;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.util.DensityUtil;

public class PlayerTouchView extends RelativeLayout {
    @BindView(R.id.operation_volume_brightness)
    protected LinearLayout operation_volume_brightness;
    @BindView(R.id.operation_image)
    protected ImageView operation_image;
    @BindView(R.id.operation_percent)
    protected ImageView operation_percent;

    private GestureListener listener;

    /**
     * Kept so that touch-down can change the icon's margins for the brightness or the volume icon.
     */
    private LinearLayout.LayoutParams imageLayoutParams;

    private AudioManager audioManager;
    private int maxVolume;
    /**
     * The drag direction is locked once per gesture and cleared on ACTION_UP or ACTION_CANCEL.
     */
    private boolean verticalScroll;
    private boolean horizontalScroll;
    /**
     * The percent reached at the last applied move, shared by vertical and seek tracking; it is
     * reset to 0 when a gesture ends so the next gesture starts from zero.
     */
    private int lastPercent;

    /**
     * Brightness is read once at construction and afterwards follows only this view's own changes,
     * so system changes made in the meantime are not picked up.
     */
    private int brightnessLevel = 0, brightnessPercent = 0;
    private ContentResolver contentResolver;
    /**
     * Volume is read again from the stream on every touch-down.
     */
    private int volumeLevel = 0, volumePercent = 0;

    private boolean brightnessArea;
    private boolean volumeArea;

    private int downX;
    private int downY;

    /**
     * Stays true until the finger moves more than 30 px on either axis; an up while it is still
     * true counts as a tap.
     */
    private boolean tapCandidate;

    public PlayerTouchView(Context context) {
        this(context, null);
    }

    public PlayerTouchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerTouchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.layout_player_touch, this);
        ButterKnife.bind(this);
        // Must run after the bind because it reads operation_image's layout params.
        initVolumeBrightness();
    }

    private void initVolumeBrightness() {
        imageLayoutParams = (LinearLayout.LayoutParams) operation_image.getLayoutParams();
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        contentResolver = getContext().getContentResolver();
        try {
            brightnessLevel = android.provider.Settings.System.getInt(contentResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS);
            // E.g. a level of 128 gives 128/255*100 = 50.19, truncated to 50; if the setting is
            // missing, the exception is printed and both values stay 0.
            brightnessPercent = (int) (brightnessLevel / 255.0f * 100);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setTouchListener(GestureListener listener) {
        this.listener = listener;
    }

    /**
     * When gesture sliding applies, the view is shown only while unlocked; the percent panel is
     * hidden in every case, which also ends a seek in progress.
     */
    public void updateVisibility(boolean isLocked, boolean isGestureSlide) {
        if (isGestureSlide) {
            setVisible(!isLocked);
        }
        hideOperationView();
    }

    public void setVisible(boolean isVisible) {
        if (isVisible) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when gestures are disabled lets the event reach views behind this one;
        // with no listener set, gestures stay on.
        if (listener != null && !listener.isGestureEnabled()) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // E.g. width 1000: x below 250 is the brightness area, x above 750 is the volume
                // area, and anything between is neither.
                int leftBorder = getWidth() / 4;
                downX = (int) event.getX();
                downY = (int) event.getY();

                brightnessArea = downX < leftBorder;
                if (brightnessArea) {
                    operation_image.setImageResource(R.mipmap.player_brightness);
                    imageLayoutParams.setMargins(0, DensityUtil.dip2px(getContext(), 12), 0, DensityUtil.dip2px(getContext(), 16));
                }

                volumeArea = downX > getWidth() - leftBorder;
                if (volumeArea) {
                    operation_image.setImageResource(R.mipmap.player_volumn);
                    imageLayoutParams.setMargins(0, DensityUtil.dip2px(getContext(), 13), 0, DensityUtil.dip2px(getContext(), 19));
                }

                tapCandidate = true;

                volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // E.g. level 7 of a maximum of 15 gives 46.
                volumePercent = (int) ((float) volumeLevel / maxVolume * 100);

                if (listener != null) {
                    listener.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap never moved past 30 px, so no direction was locked at 50 and there is no
                // seek to end.
                if (tapCandidate) {
                    if (listener != null) {
                        listener.onTap();
                    }
                } else {
                    hideOperationView();
                }
                // hideOperationView runs before the flags are cleared because it reads
                // horizontalScroll to end a seek.
                horizontalScroll = verticalScroll = false;
                lastPercent = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                hideOperationView();
                horizontalScroll = verticalScroll = false;
                lastPercent = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas run from the down point to the current point, so a positive deltaY means
                // the finger moved up and a positive deltaX means it moved left.
                int deltaX = downX - x;
                int deltaY = downY - y;
                if (Math.abs(deltaY) > 30 || Math.abs(deltaX) > 30) {
                    tapCandidate = false;
                }

                // The direction is locked once per gesture, and vertical is tested first, so a
                // diagonal drag past 50 px on both axes counts as vertical.
                if (!verticalScroll && !horizontalScroll) {
                    if (Math.abs(deltaY) > 50) {
                        verticalScroll = true;
                    } else if (Math.abs(deltaX) > 50) {
                        horizontalScroll = true;
                    }
                }

                if (horizontalScroll) {
                    updateSeekProgress(deltaX);
                } else if (verticalScroll) {
                    if (brightnessArea || volumeArea) {
                        updateVerticalProgress(deltaY);
                    } else {
                        // In the middle half a vertical drag changes nothing until it drifts more
                        // than 100 px sideways; both flags are then set, and the horizontal branch
                        // wins because it is tested first.
                        if (Math.abs(deltaX) > 100) {
                            horizontalScroll = true;
                        }
                    }
                }
                break;
        }
        return true;
    }

    private void hideOperationView() {
        if (listener != null && horizontalScroll) {
            listener.getSeekText(0, true);
        }
        operation_volume_brightness.setVisibility(GONE);
    }

    private void updateVerticalProgress(int deltaY) {
        // E.g. height 1000 and finger 120 px up gives 12, so with lastPercent 0 the level moves by
        // 12; a later move at 150 px adds 3.
        int percent = (int) ((float) deltaY / (float) getHeight() * 100);
        // Changes are applied only when a listener is set, but lastPercent advances in either
        // case.
        if (lastPercent != percent) {
            if (listener != null) {
                if (operation_volume_brightness != null) {
                    int impPercent = 0;
                    if (brightnessArea) {
                        impPercent = adjustBrightness(percent - lastPercent);
                    } else {
                        impPercent = adjustVolume(percent - lastPercent);
                    }
                    operation_volume_brightness.setVisibility(VISIBLE);

                    ViewGroup.LayoutParams layoutParams = operation_percent.getLayoutParams();
                    // The bar width scales operation_full's params width, e.g. 40 percent of 200
                    // gives 80.
                    layoutParams.width = impPercent * findViewById(R.id.operation_full).getLayoutParams().width / 100;
                    operation_percent.setLayoutParams(layoutParams);
                }
            }
            lastPercent = percent;
        }
    }

    public int adjustVolume(int deltaPercent) {
        volumePercent += deltaPercent;
        volumePercent = clamp(volumePercent, 0, 100);
        // The level is truncated, e.g. maxVolume 15 at 50 percent gives 7; setStreamVolume runs
        // only when the level changes and is called with no flags.
        int oldVolumeLevel = (int) ((volumePercent / 100.0f) * maxVolume);
        if (oldVolumeLevel != volumeLevel) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel = oldVolumeLevel, 0);
        }
        return volumePercent;
    }

    private int adjustBrightness(int deltaPercent) {
        brightnessPercent += deltaPercent;
        // The minimum of 1 keeps brightness above zero; e.g. 40 percent gives level 102 and a
        // screenBrightness of 0.4.
        brightnessPercent = clamp(brightnessPercent, 1, 100);
        int oldBrightnessLevel = (int) ((brightnessPercent / 100.0f) * 255);
        if (oldBrightnessLevel != brightnessLevel) {
            Activity activity = (Activity) getContext();
            brightnessLevel = oldBrightnessLevel;
            setWindowBrightness(activity, brightnessLevel);
        }
        return brightnessPercent;
    }

    /**
     * Changes only this Activity window's brightness, not the system setting.
     */
    public void setWindowBrightness(Activity activity, int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness * (1.0f / 255);
        window.setAttributes(lp);
    }

    public int clamp(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    private void updateSeekProgress(int deltaX) {
        int percent = (int) ((float) deltaX / (float) getWidth() * 100);
        if (lastPercent != percent) {
            // Subtracting in this order makes rightward steps positive: width 1000 and finger 100
            // px right give deltaX -100, percent -10, and a step of +10.
            int impPercent = lastPercent - percent;
            if (listener != null) {
                listener.getSeekText(impPercent, false);
            }
            lastPercent = percent;
        }
    }

    /**
     * getSeekText receives each step with false and (0, true) when a seek ends; its return value
     * is ignored here.
     */
    public interface GestureListener {
        boolean isGestureEnabled();

        void onTouchDown();

        void onTap();

        String getSeekText(int deltaPercent, boolean isSeekOver);
    }
}

/*
 * Shows one of four overlay panels over a video player (loading, error, playback ended and network
 * state notice), chosen by an integer state, and sends clicks on their buttons to a single
 * ControlListener. Callers set the listener, title and error text, then drive the panels through
 * setPlayState/updatePlayState or setControlState/updateControlState. The set variants first store
 * screenMode, which the update variants and the retry click read later. Each update shows the
 * panel for the given state only when its boolean is true and hides the other three panels.
 * setLandscape resizes the end-panel buttons and hides the panels' top bars in landscape.
 */
package com.galdeza.goldenline.ui.widget.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.util.DensityUtil;

public class PlayerInfoView extends RelativeLayout {
    /**
     * Kept from the constructor for the dip2px calls in setLandscape and for the Activity cast in
     * isPortrait, so a back click needs the view to have been created with an Activity context.
     */
    private Context context;
    /**
     * Holds the last boolean passed to either update method; isPlaying returns it.
     */
    private boolean playing = false;
    /**
     * Stored by setPlayState and setControlState, compared with 8193 and 8194 to pick the loading
     * background, and passed unchanged to onRetry; it starts at 0, which matches neither value.
     */
    private int screenMode;

    @BindView(R.id.errorLayout)
    View errorLayout;
    @BindView(R.id.errorTopLayout)
    View errorTopLayout;
    @BindView(R.id.errorTitle)
    TextView errorTitle;
    @BindView(R.id.errorText)
    TextView errorText;

    @BindView(R.id.netStateLayout)
    View netStateLayout;
    @BindView(R.id.netStateTopLayout)
    View netStateTopLayout;
    @BindView(R.id.netStateTitle)
    TextView netStateTitle;

    @BindView(R.id.endLayout)
    View endLayout;
    @BindView(R.id.endTopLayout)
    View endTopLayout;
    @BindView(R.id.endBtnLayout)
    View endBtnLayout;
    @BindView(R.id.endReward)
    ImageView endReward;
    @BindView(R.id.endReplay)
    ImageView endReplay;
    @BindView(R.id.endShare)
    ImageView endShare;
    @BindView(R.id.endTitle)
    TextView endTitle;

    @BindView(R.id.loadingLayout)
    View loadingLayout;
    @BindView(R.id.loadPlayer)
    ImageView loadPlayer;

    @BindView(R.id.errorRetry)
    View errorRetry;

    /**
     * Receives every button click and, from updatePlayState, the buffering flag; each call site
     * checks it for null, so with no listener set those events are dropped.
     */
    private ControlListener retryListener;

    public PlayerInfoView(Context context) {
        this(context, null);
    }

    public PlayerInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Back to the first state: every panel hidden.
     */
    public void init() {
        // The loading state with false hides the loading panel and spinner as well as the error,
        // end and network panels, and it reports buffering as false to the listener.
        updatePlayState(4097, false);
    }

    /**
     * Replaces any earlier listener; passing null stops all callbacks.
     */
    public void setInfoViewRetryListener(ControlListener listener) {
        this.retryListener = listener;
    }

    /**
     * The inflate must come before ButterKnife.bind so that the annotated fields can be found in
     * the inflated layout, and the Glide load into loadPlayer has to wait until binding has set
     * that field.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_player_info, this);
        ButterKnife.bind(this);
        Glide.with(context).load(R.mipmap.player_load).into(loadPlayer);
    }

    /**
     * Landscape uses the smaller sizes, e.g. replay and share at 106 by 25 dp instead of 142 by
     * 34. The reward image and the button row get the same width (253 or 302) so the row matches
     * the reward image. The three top bars are hidden in landscape and shown otherwise.
     */
    public void setLandscape(boolean isLandscape) {
        if (endReplay != null) {
            endReplay.getLayoutParams().height = isLandscape ? DensityUtil.dip2px(context, 25) : DensityUtil.dip2px(context, 34);
            endReplay.getLayoutParams().width = isLandscape ? DensityUtil.dip2px(context, 106) : DensityUtil.dip2px(context, 142);
        }

        if (endShare != null) {
            endShare.getLayoutParams().height = isLandscape ? DensityUtil.dip2px(context, 25) : DensityUtil.dip2px(context, 34);
            endShare.getLayoutParams().width = isLandscape ? DensityUtil.dip2px(context, 106) : DensityUtil.dip2px(context, 142);
        }

        if (endReward != null) {
            endReward.getLayoutParams().height = isLandscape ? DensityUtil.dip2px(context, 29) : DensityUtil.dip2px(context, 34);
            endReward.getLayoutParams().width = isLandscape ? DensityUtil.dip2px(context, 253) : DensityUtil.dip2px(context, 302);
        }

        if (endBtnLayout != null) {
            endBtnLayout.getLayoutParams().width = isLandscape ? DensityUtil.dip2px(context, 253) : DensityUtil.dip2px(context, 302);
        }

        if (endTopLayout != null) {
            endTopLayout.setVisibility(isLandscape ? GONE : VISIBLE);
        }
        if (errorTopLayout != null) {
            errorTopLayout.setVisibility(isLandscape ? GONE : VISIBLE);
        }
        if (netStateTopLayout != null) {
            netStateTopLayout.setVisibility(isLandscape ? GONE : VISIBLE);
        }
    }

    /**
     * Removes the reward image from the end panel; nothing in this class shows it again, though
     * setLandscape still resizes it.
     */
    public void hideEndReward() {
        if (endReward != null) {
            endReward.setVisibility(GONE);
        }
    }

    /**
     * One title is written to the error, end and network panels, so all three show the same text.
     */
    public void setTitle(String title) {
        if (errorTitle != null) {
            errorTitle.setText(title);
        }
        if (endTitle != null) {
            endTitle.setText(title);
        }
        if (netStateTitle != null) {
            netStateTitle.setText(title);
        }
    }

    /**
     * Sets only the error panel's body text, separate from its title.
     */
    public void setErrorText(String title) {
        if (errorText != null) {
            errorText.setText(title);
        }
    }

    /**
     * screenMode is stored before the update so that the loading background and the buffering flag
     * use the new value.
     */
    public void setPlayState(int state, boolean isPlayComplete, int screenMode) {
        this.screenMode = screenMode;
        updatePlayState(state, isPlayComplete);
    }

    /**
     * An unknown state changes no panel but still updates playing and notifies the listener.
     */
    public void updatePlayState(int state, boolean isPlayComplete) {
        this.playing = isPlayComplete;
        if (retryListener != null) {
            // Buffering is reported as shown whenever the flag is true, except for the loading
            // state while screenMode is 8194; e.g. state 4098 with true reports true, while state
            // 4097 with true in mode 8194 reports false.
            retryListener.onBufferingChanged(isPlayComplete && !(4097 == state && 8194 == screenMode));
        }

        switch (state) {
            // loading
            case 4097:
                if (loadingLayout != null) loadingLayout.setVisibility(isPlayComplete ? VISIBLE : GONE);
                if (loadPlayer != null) loadPlayer.setVisibility(isPlayComplete ? VISIBLE : GONE);
                if (errorLayout != null) errorLayout.setVisibility(GONE);
                if (endLayout != null) endLayout.setVisibility(GONE);
                if (netStateLayout != null) netStateLayout.setVisibility(GONE);

                // The loading background is black for mode 8193 and transparent for 8194; any
                // other mode keeps the previous color.
                if (8193 == screenMode) {
                    loadingLayout.setBackgroundColor(Color.BLACK);
                } else if (8194 == screenMode) {
                    loadingLayout.setBackgroundColor(Color.TRANSPARENT);
                }
                break;
            // playback ended
            case 4099:
                if (endLayout != null) endLayout.setVisibility(isPlayComplete ? VISIBLE : GONE);
                if (errorLayout != null) errorLayout.setVisibility(GONE);
                if (loadingLayout != null) loadingLayout.setVisibility(GONE);
                if (loadPlayer != null) loadPlayer.setVisibility(GONE);
                if (netStateLayout != null) netStateLayout.setVisibility(GONE);
                break;
            // error
            case 4098:
                if (errorLayout != null) errorLayout.setVisibility(isPlayComplete ? VISIBLE : GONE);
                if (loadingLayout != null) loadingLayout.setVisibility(GONE);
                if (loadPlayer != null) loadPlayer.setVisibility(GONE);
                if (endLayout != null) endLayout.setVisibility(GONE);
                if (netStateLayout != null) netStateLayout.setVisibility(GONE);
                break;
            // network state notice
            case 4100:
                if (netStateLayout != null) netStateLayout.setVisibility(isPlayComplete ? VISIBLE : GONE);
                if (errorLayout != null) errorLayout.setVisibility(GONE);
                if (loadingLayout != null) loadingLayout.setVisibility(GONE);
                if (loadPlayer != null) loadPlayer.setVisibility(GONE);
                if (endLayout != null) endLayout.setVisibility(GONE);
            // The network case falls into default, which only breaks.
            default:
                break;
        }
    }

    /**
     * Works like setPlayState but goes through updateControlState.
     */
    public void setControlState(int state, boolean isPlayComplete, int screenMode) {
        this.screenMode = screenMode;
        updateControlState(state, isPlayComplete);
    }

    /**
     * Uses the same panel switching as updatePlayState, but it always hides the end button row
     * first and never reports buffering to the listener.
     */
    public void updateControlState(int state, boolean isPlayComplete) {
        this.playing = isPlayComplete;
        if (endBtnLayout != null) endBtnLayout.setVisibility(GONE);

        switch (state) {
            // loading
            case 4097:
                if (loadingLayout != null) loadingLayout.setVisibility(isPlayComplete ? VISIBLE : GONE);
                if (loadPlayer != null) loadPlayer.setVisibility(isPlayComplete ? VISIBLE : GONE);
                if (errorLayout != null) errorLayout.setVisibility(GONE);
                if (endLayout != null) endLayout.setVisibility(GONE);
                if (netStateLayout != null) netStateLayout.setVisibility(GONE);

                if (8193 == screenMode) {
                    loadingLayout.setBackgroundColor(Color.BLACK);
                } else if (8194 == screenMode) {
                    loadingLayout.setBackgroundColor(Color.TRANSPARENT);
                }
                break;
            // playback ended
            case 4099:
                if (endLayout != null) endLayout.setVisibility(isPlayComplete ? VISIBLE : GONE);
                if (errorLayout != null) errorLayout.setVisibility(GONE);
                if (loadingLayout != null) loadingLayout.setVisibility(GONE);
                if (loadPlayer != null) loadPlayer.setVisibility(GONE);
                if (netStateLayout != null) netStateLayout.setVisibility(GONE);
                break;
            // error
            case 4098:
                if (errorLayout != null) errorLayout.setVisibility(isPlayComplete ? VISIBLE : GONE);
                if (loadingLayout != null) loadingLayout.setVisibility(GONE);
                if (loadPlayer != null) loadPlayer.setVisibility(GONE);
                if (endLayout != null) endLayout.setVisibility(GONE);
                if (netStateLayout != null) netStateLayout.setVisibility(GONE);
                break;
            // network state notice
            case 4100:
                if (netStateLayout != null) netStateLayout.setVisibility(isPlayComplete ? VISIBLE : GONE);
                if (errorLayout != null) errorLayout.setVisibility(GONE);
                if (loadingLayout != null) loadingLayout.setVisibility(GONE);
                if (loadPlayer != null) loadPlayer.setVisibility(GONE);
                if (endLayout != null) endLayout.setVisibility(GONE);
            default:
                break;
        }
    }

    /**
     * Returns the boolean from the most recent call to either update method.
     */
    public boolean isPlaying() {
        return playing;
    }

    /**
     * True only for the exact SCREEN_ORIENTATION_PORTRAIT request, not for sensor or reverse
     * portrait; the cast throws if the context is not an Activity.
     */
    private boolean isPortrait() {
        return ((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * ButterKnife binds this to the eight ids. The three back buttons share one branch that
     * reports the orientation, and retry passes the last stored screenMode.
     */
    @OnClick({R.id.errorBack, R.id.netStateBack, R.id.endBack, R.id.errorRetry, R.id.netStatePlay, R.id.endReplay, R.id.endShare, R.id.endReward})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.errorBack:
            case R.id.netStateBack:
            case R.id.endBack:
                if (retryListener != null) {
                    retryListener.onBack(isPortrait());
                }
                break;
            case R.id.errorRetry:
                if (retryListener != null) {
                    retryListener.onRetry(screenMode);
                }
                break;
            case R.id.netStatePlay:
                if (retryListener != null) {
                    retryListener.onPlay();
                }
                break;
            case R.id.endReplay:
                if (retryListener != null) {
                    retryListener.onReplay();
                }
                break;
            case R.id.endShare:
                if (retryListener != null) {
                    retryListener.onShare();
                }
                break;
            case R.id.endReward:
                if (retryListener != null) {
                    retryListener.onReward();
                }
                break;
        }
    }

    /**
     * Every callback except onBufferingChanged is fired from onClick; onBufferingChanged comes
     * only from updatePlayState.
     */
    public interface ControlListener {
        void onReward();

        void onShare();

        void onReplay();

        void onBack(boolean isPortrait);

        void onRetry(int screenMode);

        void onBufferingChanged(boolean isShow);

        void onPlay();
    }
}

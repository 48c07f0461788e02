package com.galdeza.goldenline.util;

import android.app.Activity;
import android.graphics.Color;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.galdeza.goldenline.model.EventType;

import org.greenrobot.eventbus.EventBus;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * The danmaku (弹幕) layer of a player screen: the view showing the texts, and the input to send
 * one. A sent text is shown on the layer at once, framed as the user's own, handed to the
 * InputCallback when one is given, and posted on the EventBus as EventType(1, text). The inputs
 * that take no callback hand the text to the room's chat when the screen is its ChatListener.
 * Taps on the layer go to the DanmakuListener.
 */
public class DanmakuController {

    /**
     * Taps on the danmaku layer, which lies over the player. The screens name the two callbacks
     * differently, so every name is declared here; each default hands on to the next name, and the
     * one a screen overrides is reached. A tap on a text comes through onDanmakuClick, a tap
     * elsewhere through onDanmakuViewClick.
     */
    public interface DanmakuListener {

        default void onDanmakuClick() {
            onTouchTapped();
        }

        default void onTouchTapped() {
            onPlayerRetry();
        }

        default void onPlayerRetry() {
            onPlayerTap();
        }

        default void onPlayerTap() {
            onControllerTap();
        }

        default void onControllerTap() {
            onRequestHide();
        }

        default void onRequestHide() {
            onHideRequest();
        }

        default void onHideRequest() {
        }

        default void onDanmakuViewClick() {
            onTouchReleased();
        }

        default void onTouchReleased() {
            onPlayerTouch();
        }

        default void onPlayerTouch() {
            onPlayerIdleTap();
        }

        default void onPlayerIdleTap() {
            onPlayingTap();
        }

        default void onPlayingTap() {
            onTapVideo();
        }

        default void onTapVideo() {
            onInfoRetry();
        }

        default void onInfoRetry() {
        }
    }

    public interface InputCallback {
        void onInput(String msg);
    }

    /** The layer. barrageView is the same view under the other name screens use. */
    public DanmakuView danmakuView;
    public DanmakuView barrageView;

    /**
     * The open input, or the last one. The four names are the same popup, as screens call it
     * each of these.
     */
    public PopupWindow inputPopup;
    public PopupWindow sendDialog;
    public PopupWindow settingPopup;
    public PopupWindow dialog;

    private final Activity activity;
    private final InputCallback toChat;
    private DanmakuListener listener;

    public DanmakuController(Activity activity, DanmakuView danmakuView) {
        this.activity = activity;
        this.danmakuView = danmakuView;
        this.barrageView = danmakuView;
        this.toChat = activity instanceof ChatListener ? new ChatHelper(activity, (ChatListener) activity)::send : null;
    }

    public void setListener(DanmakuListener listener) {
        this.listener = listener;
        if (danmakuView != null) {
            danmakuView.setOnDanmakuClickListener(new DanmakuView.OnDanmakuClickListener() {
                @Override
                public boolean onDanmakuClick(CharSequence text) {
                    DanmakuController.this.listener.onDanmakuClick();
                    return true;
                }

                @Override
                public boolean onViewClick(DanmakuView view) {
                    DanmakuController.this.listener.onDanmakuViewClick();
                    return true;
                }
            });
        }
    }

    public void setDanmakuListener(DanmakuListener listener) {
        setListener(listener);
    }

    public void showInputPopup(RelativeLayout parent) {
        showInput(parent, toChat);
    }

    public void showSendDialog(RelativeLayout parent) {
        showInput(parent, toChat);
    }

    public void setOrder(RelativeLayout parent) {
        showInput(parent, toChat);
    }

    public void bindTo(RelativeLayout parent) {
        showInput(parent, toChat);
    }

    /**
     * Opens a text field at the bottom of parent; Enter sends a non-empty text and closes it.
     */
    public void showInput(RelativeLayout parent, final InputCallback callback) {
        if (inputPopup != null) {
            inputPopup.dismiss();
        }
        PopupWindow popup = TextInputPopup.show(activity, parent, new TextInputPopup.OnText() {
            @Override
            public void onText(String text) {
                send(text.trim(), callback);
            }
        });
        inputPopup = popup;
        sendDialog = popup;
        settingPopup = popup;
        dialog = popup;
    }

    private void send(String text, InputCallback callback) {
        if (danmakuView != null) {
            danmakuView.addDanmaku(text, Color.WHITE, true);
        }
        if (callback != null) {
            callback.onInput(text);
        }
        EventBus.getDefault().post(new EventType(1, text));
    }
}

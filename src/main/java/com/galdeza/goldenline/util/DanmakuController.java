package com.galdeza.goldenline.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.EventType;

import org.greenrobot.eventbus.EventBus;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * The danmaku (弹幕) layer of a player screen: the view showing the texts, and the input to send
 * one. A sent text is shown on the layer at once, framed as the user's own, handed to the
 * InputCallback when one is given, and posted on the EventBus as EventType(1, text). Taps on the
 * layer go to the DanmakuListener.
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
    private DanmakuListener listener;

    public DanmakuController(Activity activity, DanmakuView danmakuView) {
        this.activity = activity;
        this.danmakuView = danmakuView;
        this.barrageView = danmakuView;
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
        showInput(parent, null);
    }

    public void showSendDialog(RelativeLayout parent) {
        showInput(parent, null);
    }

    public void setOrder(RelativeLayout parent) {
        showInput(parent, null);
    }

    public void bindTo(RelativeLayout parent) {
        showInput(parent, null);
    }

    /**
     * Opens a text field at the bottom of parent; Enter sends a non-empty text and closes it.
     */
    public void showInput(RelativeLayout parent, final InputCallback callback) {
        if (inputPopup != null) {
            inputPopup.dismiss();
        }
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_chat_input, new LinearLayout(activity), false);
        final EditText input = (EditText) contentView.findViewById(R.id.chat_content);
        final PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.findViewById(R.id.click_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                String text = input.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.show("不能发送空消息呦~");
                    return true;
                }
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                send(text, callback);
                input.setText("");
                popup.dismiss();
                return true;
            }
        });
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setFocusable(true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        inputPopup = popup;
        sendDialog = popup;
        settingPopup = popup;
        dialog = popup;
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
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

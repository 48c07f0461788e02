/*
 * Edit text that reports the Back key to a KeyEventListener before the soft keyboard handles it,
 * by overriding onKeyPreIme, which sees keys ahead of the input method.
 */
package com.galdeza.goldenline.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * 软键盘事件监听器
 * 因为backPressed事件在软键盘上会拦截, 不交给代码处理
 */
public class DownDetectEditText extends AppCompatEditText {
    private KeyEventListener keyEventListener;

    public DownDetectEditText(Context context) {
        super(context);
    }

    public DownDetectEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownDetectEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        boolean result;
        // Only the release of Back triggers the callback, so one press fires onBackPressed once;
        // super still runs, but its result is dropped and false is returned so the key keeps
        // flowing to the input method.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            result = false;
            if (keyEventListener != null) {
                keyEventListener.onBackPressed();
            }
            super.onKeyPreIme(keyCode, event);
        } else
            result = super.onKeyPreIme(keyCode, event);
        return result;
    }

    public void setOnKeyEventListener(KeyEventListener keyEventListener1) {
        keyEventListener = keyEventListener1;
    }

    public interface KeyEventListener {
        public void onBackPressed();
    }
}

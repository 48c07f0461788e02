package com.galdeza.goldenline.video.vitamio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galdeza.goldenline.model.PushItemPress;

/**
 * A pushed press item over the player, shown for ten seconds.
 */
public class CNPrompt extends TextView {
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public CNPrompt(Context context) {
        this(context, null);
    }

    public CNPrompt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Vertical screens show it single-line. */
    public void show(PushItemPress item, boolean isVertical) {
        setSingleLine(isVertical);
        setText(item.getContent());
        setVisibility(VISIBLE);
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, 10000);
    }
}

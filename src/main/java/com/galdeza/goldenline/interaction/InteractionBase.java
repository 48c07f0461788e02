package com.galdeza.goldenline.interaction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.galdeza.goldenline.openfire.MessageInfo;
import com.galdeza.goldenline.video.vitamio.ControllerCallback;

/**
 * The player's layer for interactions: a pushed interaction view over the video and the room's
 * messages as barrage. A sent interaction's result closes the interaction view.
 */
public abstract class InteractionBase extends RelativeLayout implements ControllerCallback {
    protected View interactionView;

    public InteractionBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onSendResult(boolean isOK) {
        if (interactionView != null) {
            interactionView.setVisibility(View.GONE);
        }
    }

    /** A room message; isAddToCache marks the user's own. */
    public abstract void showBarrage(MessageInfo msgInfo, boolean isAddToCache);
}

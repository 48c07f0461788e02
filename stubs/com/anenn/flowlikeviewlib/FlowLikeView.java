package com.anenn.flowlikeviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for FlowLikeView (not on Maven Central): a like draws no floating hearts. */
public class FlowLikeView extends View {

    public FlowLikeView(Context context) {
        super(context);
    }

    public FlowLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a like. */
    public void addLike() {
        invalidate();
    }

    /** Adds a like (the library's obfuscated name, which the player's like button calls). */
    public void a() {
        addLike();
    }
}

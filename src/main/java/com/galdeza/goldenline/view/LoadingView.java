/*
 * A plain view whose background is an animation-list drawable that starts playing the moment the
 * view is built. Every constructor funnels into initView, so the view behaves the same whether it
 * is inflated from XML or created in code.
 */
package com.galdeza.goldenline.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.utils.UIUtils;

public class LoadingView extends View {
    private Context context;

    public LoadingView(Context context) {
        super(context);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setBackground(UIUtils.getDrawable(R.drawable.loading_anim));
        // The cast assumes R.drawable.loading_anim resolves to an AnimationDrawable; any other
        // drawable type throws ClassCastException during construction.
        AnimationDrawable drawable = (AnimationDrawable) getBackground();//动画效果
        drawable.start();
    }
}

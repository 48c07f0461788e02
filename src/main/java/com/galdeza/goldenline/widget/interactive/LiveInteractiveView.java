/*
 * Keeps a stack of transient panels in a RelativeLayout, such as an interactive message, a
 * connection-failed panel or a conflict panel. Each add first calls playExitAnimation, which
 * animates out the current top child and hands it to a ViewRemoveAnimationListener along with this
 * layout. The new view is then added on top and slides in over 1000 ms.
 */
package com.galdeza.goldenline.widget.interactive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.widget.model.InteractiveMessage;

/**
 * 交互视图
 */
public class LiveInteractiveView extends RelativeLayout {

    public LiveInteractiveView(Context context) {
        this(context, null);
    }

    public LiveInteractiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveInteractiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    /**
     * A null message is ignored, and then nothing is animated out.
     */
    public void addInteractiveItem(InteractiveMessage msg) {
        if (msg != null) {
            InteractiveMessageView itemView = new InteractiveMessageView(getContext());
            itemView.bind(msg);

            // The exit animation runs before addView so that it targets the previous top child,
            // not the new item.
            playExitAnimation(R.anim.slide_left_out);
            addView(itemView);
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_in);
            anim.setDuration(1000);
            itemView.startAnimation(anim);
        }
    }

    public void showConnectionFailed(OnClickListener listener) {
        // The view is inflated with attachToRoot false, so the addView call below controls when it
        // joins the layout, after the old top child starts leaving.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_connection_failed, this, false);
        playExitAnimation(R.anim.slide_bottom_out);
        view.setOnClickListener(listener);
        // The same listener is set on the whole panel and on its icon, so a click on either one
        // triggers it.
        view.findViewById(R.id.view_icon).setOnClickListener(listener);

        addView(view);
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_top_in);
        anim.setDuration(1000);
        view.startAnimation(anim);
    }

    public void showConnectionConflict() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_connection_conflict, this, false);
        playExitAnimation(R.anim.slide_bottom_out);
        view.findViewById(R.id.view_icon).setOnClickListener(new ConflictIconClickListener(this));

        addView(view);
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_top_in);
        anim.setDuration(1000);
        view.startAnimation(anim);
    }

    /**
     * animId only sets the outgoing animation. With no children, the else branch calls
     * removeAllViews, which has nothing to remove.
     */
    public void playExitAnimation(final int animId) {
        if (getChildCount() >= 1) {
            // The last child is the topmost, most recently added view.
            View curView = getChildAt(getChildCount() - 1);
            Animation anim = AnimationUtils.loadAnimation(getContext(), animId);
            anim.setDuration(1000);
            anim.setAnimationListener(new ViewRemoveAnimationListener(this, curView));
            curView.startAnimation(anim);

            // The loop walks backwards so that removeViewAt never shifts children not yet checked.
            // For example, with children 0 to 2 where child 1 is GONE, removing index 1 leaves
            // index 0 valid.
            for (int i = getChildCount() - 1; i >= 0; i--) {
                //移除已隐藏的子View
                if (getChildAt(i).getVisibility() == GONE) {
                    removeViewAt(i);
                }
            }
        } else {
            removeAllViews();
        }
    }
}

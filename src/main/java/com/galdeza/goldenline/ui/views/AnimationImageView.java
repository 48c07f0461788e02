/*
 * Plays a frame animation loaded into this image and reports its start and an estimated end to an
 * AnimationListener: onStart runs right after start, and onEnd is posted to a Handler after the
 * sum of all frame durations.
 */
package com.galdeza.goldenline.ui.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 播放帧动画的ImageView控件，已配置好播放后的 开始结束回调，可以方便的实现业务逻辑处理
 */
public class AnimationImageView extends AppCompatImageView {
    private AnimationDrawable animationDrawable;

    public AnimationImageView(Context context) {
        super(context);
    }

    public AnimationImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 播放帧动画
     *
     * @param resource
     */
    public void playFrameAnimation(final int resource, final AnimationListener listener) {

        setImageResource(resource);
        // The resource must be an animation-list drawable, otherwise this cast throws
        // ClassCastException.
        animationDrawable= (AnimationDrawable)getDrawable();



        animationDrawable.start();


        if(listener!=null)
            listener.onStart();


        //处理是否播放结束
        int duration =0;

        // Frames of 100, 100 and 200 ms sum to 400, so onEnd fires about 400 ms after start; the
        // Handler binds to the calling thread's Looper.
        for( int i=0 ;i< animationDrawable.getNumberOfFrames();i++){

            duration += animationDrawable.getDuration(i);
        }

        new Handler().postDelayed(new Runnable(){
            public void run() {
                if(listener!=null)
                    listener.onEnd();
            }

        }, duration);
    }


    public interface AnimationListener {
        public void onStart();

        public void onEnd();
    }

}

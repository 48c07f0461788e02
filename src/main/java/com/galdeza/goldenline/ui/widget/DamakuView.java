/*
 * Keeps a self-repeating message loop on a Handler and works out how many rows of text fit in the
 * view's height. The constructor queues the first empty message after a random delay under two
 * seconds. Each handled message queues the next one with a new random delay, so the loop runs
 * until detaching clears the queue. Attaching restarts the loop only when nothing is pending. When
 * window focus changes, the measured height is divided by the pixel height of the first message's
 * text to give lineCount.
 */
package com.galdeza.goldenline.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.goldenline.model.DamakuViewinfo;

import java.util.Random;

public class DamakuView extends RelativeLayout {
    private Context          context;
    /**
     * Created with the default constructor on the constructing thread, so messages run on that
     * thread's Looper; the message what is always 0.
     */
    public DanmakuHandler handler = new DanmakuHandler();
    private Random random = new Random(System.currentTimeMillis());
    
    private int maxDelay = 10000;
    private int minDelay = 5000;
    private int messageCount = 0;
    
    private int textSize = 20;   // 字体大小，单位: sp
    private int spacing   = 10;
    
    private int viewHeight = 0; // 控件高度
    private int lineHeight = 0; // 每条字幕的高度
    private int lineCount = 0;  // 控件总共能容纳弹幕的行数
    
    private String[] messages = {"抢沙发咯！！！"};
    
    class DanmakuHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 随机延时后再次发送消息
            this.sendEmptyMessageDelayed(0, (int)(2000 * Math.random()));
        }
    }

    public DamakuView(Context context) {this(context, null);}

    public DamakuView(Context context, AttributeSet attrs){this(context, attrs, 0);}

    public DamakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        scheduleFirstMessage();
    }
    
    
    /**
     * The delay is 0 to 1999 ms, because the (int) cast truncates 2000 * Math.random(), which is
     * below 2000.
     */
    private void scheduleFirstMessage() {
        messageCount = messages.length;
        int delay = (int)(2000 * Math.random());
        handler.sendEmptyMessageDelayed(0, delay);
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!handler.hasMessages(0)) {
            scheduleFirstMessage();
        }
    }
    
    @Override
    protected void onDetachedFromWindow() {
        // Clears every pending message so the loop stops; otherwise the handler would keep
        // rescheduling itself after the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
    
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // 通过高度的计算，能算出弹幕能容纳多少行
        viewHeight = getMeasuredHeight();
        lineHeight = getLineHeight();
        lineCount = viewHeight / lineHeight;
    }
    
    /**
     * Returns the tight glyph-bounds height of messages[0] drawn at textSize (20, read by
     * setTextSize as sp), not the font's full line height.
     */
    private int getLineHeight() {
        DamakuViewinfo info = new DamakuViewinfo();
        String message = messages[0];
        info.textView = new TextView(context);
        info.textView.setText(message);
        info.textView.setTextSize(textSize);
        
        Rect r = new Rect();
        info.textView.getPaint().getTextBounds(message, 0, message.length(), r);
        
        return r.height();
    }    

}

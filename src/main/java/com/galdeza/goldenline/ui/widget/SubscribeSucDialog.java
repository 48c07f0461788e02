package com.galdeza.goldenline.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galdeza.goldenline.R;

/**
 * Success notice after a booking: a heading, the show's title and its start time, closed by its
 * button. Configure with the with* calls, then build() and show(). The layout holds
 * R.id.sub_tips_heading, R.id.sub_tips_title, R.id.sub_tips_time and R.id.sub_tips_confirm.
 */
public class SubscribeSucDialog extends Dialog {

    /**
     * Style of a seat booking: heading "预约成功". Any other style reads "购票成功".
     */
    public static final int STYLE_SUBSCRIBE = 1;

    private int layoutId;
    private int style = STYLE_SUBSCRIBE;
    private boolean cancelable = true;
    private String time;
    private String title;

    public SubscribeSucDialog(Context context) {
        super(context);
    }

    public SubscribeSucDialog withLayout(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public SubscribeSucDialog withStyle(int style) {
        this.style = style;
        return this;
    }

    public SubscribeSucDialog withCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public SubscribeSucDialog withTime(String time) {
        this.time = time;
        return this;
    }

    public SubscribeSucDialog withTitle(String title) {
        this.title = title;
        return this;
    }

    public SubscribeSucDialog build() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        setCancelable(cancelable);
        ((TextView) findViewById(R.id.sub_tips_heading)).setText(style == STYLE_SUBSCRIBE ? "预约成功" : "购票成功");
        ((TextView) findViewById(R.id.sub_tips_title)).setText(title);
        ((TextView) findViewById(R.id.sub_tips_time)).setText(time);
        findViewById(R.id.sub_tips_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }
}

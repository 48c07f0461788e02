/*
 * Drives a single styled button inside a list row. bind takes the background, text, colour, size,
 * dimensions and margins from a SingleButtonBean and makes a tap report action code 4. bindButton
 * styles the button from plain arguments and reports the caller's type code instead. Both route
 * taps the same way: to the ItemClickListener set through setListener when there is one, and
 * otherwise as an EventType on the default EventBus.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.EventType;
import com.galdeza.goldenline.ui.activity.SubscribeShowActivity;
import com.galdeza.goldenline.ui.listener.ItemClickListener;
import com.galdeza.goldenline.ui.model.SingleButtonBean;
import com.galdeza.goldenline.ui.widget.coverflow.DensityUtil;
import com.galdeza.goldenline.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class SingleButtonViewHolder extends BaseViewHolder<SingleButtonBean> {

    @BindView(R.id.findmore_btn_operation)
    Button btn;
    private ItemClickListener listener;

    public SingleButtonViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns without changes when the context or the bean is null. The button's layout params and
     * its parent are cast to LinearLayout types, so the button must sit directly inside a
     * LinearLayout.
     */
    public void bind(Context context, SingleButtonBean singleButtonBean, final int position) {
        if (context == null || singleButtonBean == null)
            return;
        btn.setBackgroundResource(singleButtonBean.getBgRes());
        int textColor = singleButtonBean.getTextColor();
        // A text colour or text size of 0 means unset, so the layout's own value is kept.
        if (textColor != 0)
            btn.setTextColor(textColor);
        if (singleButtonBean.getTextSize() != 0)
            btn.setTextSize(singleButtonBean.getTextSize());
        btn.setText(singleButtonBean.getText());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btn.getLayoutParams();
        btn.setLayoutParams(layoutParams);
        // The check compares exact class names, so only SubscribeShowActivity itself, and not a
        // subclass, gets the fixed top margin of 84 pixels, which is not converted from dp.
        if (context.getClass().getName().equals(SubscribeShowActivity.class.getName())) {
            layoutParams.setMargins(0,84,0,0);
        } else {
            // Width changes only for positive values. Height falls back to WRAP_CONTENT, so a bean
            // height of 0 gives a button that wraps its content. The margins are given in dp and
            // converted to pixels.
            if (singleButtonBean.getWidth()>0) {
                layoutParams.width = DensityUtil.dpToPx(context,singleButtonBean.getWidth());
            }
            layoutParams.height = singleButtonBean.getHeight()>0?DensityUtil.dpToPx(context,singleButtonBean.getHeight()):LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.leftMargin = DensityUtil.dpToPx(context,singleButtonBean.getLeftMargin());
            layoutParams.rightMargin = DensityUtil.dpToPx(context,singleButtonBean.getRightMargin());
            layoutParams.topMargin = DensityUtil.dpToPx(context,singleButtonBean.getTopMargin());
            layoutParams.bottomMargin = DensityUtil.dpToPx(context,singleButtonBean.getBottomMargin());
        }

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bundle carries type 4 for the listener; the EventBus path sends only the
                // code.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                if (listener != null) {
                    listener.onItemClick(btn, bundle, position, 4);
                } else {
                    EventBus.getDefault().post(new EventType(4));
                }
            }
        });
        btn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //移除监听
                btn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        final LinearLayout parent = (LinearLayout) btn.getParent();
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //移除监听
                parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    public void bindButton(String name,int res,int textColor,final int type) {
        // Only type 9 gets the fixed margins of 128 pixels above and 100 pixels below.
        if (type == 9) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btn.getLayoutParams();
            layoutParams.setMargins(0,128,0,100);
            btn.setLayoutParams(layoutParams);
        }
        btn.setText(name);
        btn.setBackgroundResource(res);
        // The colour is applied only when there is text and the colour is non-zero.
        if (!StringUtil.isEmpty(name) && textColor != 0) {
            btn.setTextColor(textColor);
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                if (listener != null) {
                    // Reports position 0 along with the caller's type.
                    listener.onItemClick(btn, bundle, 0, type);
                } else {
                    EventBus.getDefault().post(new EventType(type));
                }
            }
        });
    }
}

/*
 * Builds the whole popup in its constructor: one fixed-height, centred TextView per VideoTypeBean,
 * stacked in a vertical LinearLayout inside a ScrollView. Each row is wired to post its own bean
 * on the default EventBus and then dismiss the popup, so the caller only has to show it.
 */
package com.galdeza.goldenline.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galdeza.goldenline.ui.model.VideoTypeBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Drop-down list of video categories with the current one highlighted. Tapping a category posts
 * its VideoTypeBean on the EventBus and closes the list.
 */
public class VideoTypePopup extends PopupWindow {

    public VideoTypePopup(Context context, List<VideoTypeBean> types, int selectedId) {
        super(context);
        // Sizes are dp converted to pixels by screen density: at density 3 a row is 120 px high,
        // with 60 px of side padding.
        float density = context.getResources().getDisplayMetrics().density;
        int itemHeight = (int) (40 * density);
        int padding = (int) (20 * density);

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (final VideoTypeBean type : types) {
            TextView item = new TextView(context);
            item.setText(type.getName());
            item.setTextSize(14);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, 0, padding, 0);
            // Only the bean whose id equals selectedId gets the accent colour; if no id matches,
            // every row keeps the dark text colour.
            item.setTextColor(type.getId() == selectedId ? Color.parseColor("#f8b551") : Color.parseColor("#333333"));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Subscribers receive the VideoTypeBean itself, so they must subscribe to that
                    // type.
                    EventBus.getDefault().post(type);
                    dismiss();
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);

        setContentView(scrollView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside close the popup; a background
        // drawable is set as well, which older platform versions need for that to work.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}

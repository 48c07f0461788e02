/*
 * Builds a white column in code: a title bar showing the seat price, then a scrolling list with
 * one heading and one ChooseScreenView per hall. The popup registers itself as every hall view's
 * listener, so any area tap arrives in onScreenSelected, which posts the pick and closes the
 * panel. titleBar is also used by SeatPickerPopup.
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

import com.galdeza.goldenline.model.ScreenEvent;
import com.galdeza.goldenline.ui.model.ScreenInfoBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Locale;

/**
 * Panel below the player listing the halls of a show, each as a ChooseScreenView. Tapping an area
 * posts a ScreenEvent (hall and area letter) on the EventBus and closes the panel.
 */
public class ScreenPickerPopup extends PopupWindow implements ChooseScreenView.ScreenSelectListener {

    public ScreenPickerPopup(Context context, List<ScreenInfoBean> screens, int height, float price) {
        super(context);
        // 12dp in pixels, truncated. It pads the title bar and each hall heading.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // The price gets two decimals with a dot under Locale.CHINA: 12.5 shows as "选择场区
        // 12.50金币/座".
        root.addView(titleBar(context, String.format(Locale.CHINA, "选择场区  %.2f金币/座", price), padding, this));

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // An empty list leaves just the title bar above an empty scroll area.
        for (ScreenInfoBean screen : screens) {
            TextView screenTitle = new TextView(context);
            // Hall heading: the title, then current seats over capacity. For example, a hall
            // titled T with 35 of 400 taken reads "T   35/400".
            screenTitle.setText(screen.getTitle() + "   " + screen.getCurrentSeats() + "/" + screen.getSeatCount());
            screenTitle.setTextSize(14);
            screenTitle.setTextColor(Color.parseColor("#333333"));
            screenTitle.setPadding(padding, padding, padding, 0);
            list.addView(screenTitle);
            ChooseScreenView screenView = new ChooseScreenView(context);
            screenView.setData(this, screen);
            // The argument order is centre, left, right, bottom, top, which ChooseScreenView maps
            // to areas A, B, C, D and E.
            screenView.setAreas(screen.getAreaCenter(), screen.getAreaLeft(), screen.getAreaRight(), screen.getAreaBottom(), screen.getAreaTop());
            list.addView(screenView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);
        // Zero height with weight 1 keeps the title bar fixed while the halls scroll in the
        // remaining height.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    @Override
    public void onScreenSelected(ScreenInfoBean screen, String areaId) {
        // The event is posted before dismissing, so subscribers get the hall and area letter even
        // as the panel closes.
        EventBus.getDefault().post(new ScreenEvent(screen, areaId));
        dismiss();
    }

    /** The bar on top of the picker popups: a title and a "×" that closes popup. */
    static LinearLayout titleBar(Context context, String title, int padding, final PopupWindow popup) {
        // No orientation is set, so the row uses LinearLayout's default horizontal layout.
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(15);
        titleView.setTextColor(Color.parseColor("#333333"));
        // Weight 1 on the title pushes the close mark to the right edge.
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView closeView = new TextView(context);
        closeView.setText("×");
        closeView.setTextSize(22);
        closeView.setTextColor(Color.parseColor("#999999"));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup passed in rather than a fixed one, which lets each picker share
                // this bar.
                popup.dismiss();
            }
        });
        header.addView(closeView);
        return header;
    }
}

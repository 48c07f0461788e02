/*
 * Builds its whole view tree in code: a header row with the bold title and a close mark, then a
 * scroll view holding the description, inside a padded white column. The popup fills the screen
 * width and takes the caller's height, so a long description scrolls inside the panel rather than
 * growing it.
 */
package com.galdeza.goldenline.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Panel with a show's title and full description, as wide as the screen and as high as given
 * (the content area below the player). Closed by its "×" or by tapping outside.
 */
public class DescriptionPopup extends PopupWindow {

    public DescriptionPopup(Context context, String title, String description, int height) {
        super(context);
        // 15dp in pixels, truncated rather than rounded: density 2.0 gives 30, density 1.5 gives
        // 22.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(16);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        // Zero width with weight 1 gives the title all the space left after the close mark, so a
        // long title wraps instead of pushing the mark off screen.
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView closeView = new TextView(context);
        closeView.setText("×");
        closeView.setTextSize(22);
        closeView.setTextColor(Color.parseColor("#999999"));
        closeView.setPadding(padding, 0, 0, 0);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        header.addView(closeView);
        root.addView(header);

        ScrollView scrollView = new ScrollView(context);
        TextView descriptionView = new TextView(context);
        descriptionView.setText(description);
        descriptionView.setTextSize(14);
        descriptionView.setTextColor(Color.parseColor("#666666"));
        descriptionView.setLineSpacing(0, 1.3f);
        descriptionView.setPadding(0, padding, 0, 0);
        scrollView.addView(descriptionView);
        // Zero height with weight 1 makes the scroll view fill whatever the header leaves of the
        // given height.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);
        // Focusable, so the popup takes key input, which lets the back key close it.
        setFocusable(true);
        setOutsideTouchable(true);
        // On older platform versions a background drawable is needed for outside taps and the back
        // key to dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}

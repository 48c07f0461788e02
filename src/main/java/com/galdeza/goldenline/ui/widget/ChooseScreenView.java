package com.galdeza.goldenline.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdeza.goldenline.ui.model.ScreenInfoBean;

/**
 * Plan of one hall: the stage on top, then its five areas as the audience sees them, E at the top,
 * B, A and C in the middle row (left, centre, right) and D at the bottom. Each area shows its
 * taken seats out of AREA_SEATS; tapping an area reports the hall and the area letter.
 */
public class ChooseScreenView extends LinearLayout {

    /**
     * Seats in one area (10 rows of 10).
     */
    public static final int AREA_SEATS = 100;

    /**
     * Told the area picked in a hall.
     */
    public interface ScreenSelectListener {
        /**
         * @param screen the hall
         * @param areaId the area letter, "A".."E"
         */
        void onScreenSelected(ScreenInfoBean screen, String areaId);
    }

    private ScreenSelectListener listener;
    private ScreenInfoBean screen;
    private final TextView areaA;
    private final TextView areaB;
    private final TextView areaC;
    private final TextView areaD;
    private final TextView areaE;

    public ChooseScreenView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(8);
        setPadding(padding, padding, padding, padding);

        TextView stage = new TextView(context);
        stage.setText("舞台");
        stage.setGravity(Gravity.CENTER);
        stage.setTextColor(Color.parseColor("#727272"));
        stage.setBackgroundColor(Color.parseColor("#e5e5e5"));
        addView(stage, new LayoutParams(LayoutParams.MATCH_PARENT, dp(28)));

        areaE = createArea("E");
        addView(row(areaE));
        areaB = createArea("B");
        areaA = createArea("A");
        areaC = createArea("C");
        addView(row(areaB, areaA, areaC));
        areaD = createArea("D");
        addView(row(areaD));
        setAreas(0, 0, 0, 0, 0);
    }

    private TextView createArea(final String areaId) {
        TextView area = new TextView(getContext());
        area.setGravity(Gravity.CENTER);
        area.setTextColor(Color.parseColor("#333333"));
        area.setTextSize(13);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#f7f7f7"));
        background.setStroke(dp(1), Color.parseColor("#c5c5c5"));
        background.setCornerRadius(dp(4));
        area.setBackground(background);
        area.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onScreenSelected(screen, areaId);
            }
        });
        return area;
    }

    private LinearLayout row(TextView... areas) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        for (TextView area : areas) {
            LayoutParams params = new LayoutParams(dp(90), dp(56));
            params.setMargins(dp(4), dp(8), dp(4), 0);
            row.addView(area, params);
        }
        return row;
    }

    /**
     * The hall shown and who is told the area picked.
     */
    public void setData(ScreenSelectListener listener, ScreenInfoBean screen) {
        this.listener = listener;
        this.screen = screen;
    }

    /**
     * Taken seats per area.
     */
    public void setAreas(int center, int left, int right, int bottom, int top) {
        areaA.setText(areaText("A", center));
        areaB.setText(areaText("B", left));
        areaC.setText(areaText("C", right));
        areaD.setText(areaText("D", bottom));
        areaE.setText(areaText("E", top));
    }

    private static String areaText(String areaId, int taken) {
        return areaId + "区\n" + taken + "/" + AREA_SEATS;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}

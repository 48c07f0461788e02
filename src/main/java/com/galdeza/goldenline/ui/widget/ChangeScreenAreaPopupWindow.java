/*
 * A popup listing five areas, A to E, each shown as a three-line styled label. The label segments
 * and the colour and size tables share the keys 1 to 3, which pairs each line with its style.
 * Tapping an area moves the selected background from the previously selected view to the tapped
 * one, with selectedIndex tracking which view that is. All five labels currently use the same seat
 * and price numbers.
 */
package com.galdeza.goldenline.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.util.ResourceUtil;
import com.galdeza.goldenline.util.TextBuilder;

/**
 * 切换场区弹窗
 */
public class ChangeScreenAreaPopupWindow  extends PopupWindow {

    private TextView areaA;
    private TextView areaB;
    private TextView areaC;
    private TextView areaD;
    private TextView areaE;

    /**
     * Index 0 to 4 maps to areas A to E; selectArea reads it to know which view to reset.
     */
    private int selectedIndex = 0;//默认选中第一个
    private int selectedBackground;
    private int normalBackground;

    /**
     * Keys 1 to 3 style the name, seat and price lines: color_333 at 13, #727272 at 10, and
     * #f8b551 at 9.
     */
    private SparseArray<Integer> colors;
    private SparseArray<Integer> sizes;

    public ChangeScreenAreaPopupWindow(Context context) {
        super();

        View view = LayoutInflater.from(context).inflate(R.layout.layout_changetheatrearea_pop, null);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_topenter_anim);
        view.setAnimation(animation);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT; the background is opaque white.
        this.setWidth(-1);
        this.setBackgroundDrawable(new ColorDrawable(-1));
        this.setHeight(-2);
        this.setFocusable(true);
        this.setContentView(view);
        this.setOutsideTouchable(false);
        this.setAnimationStyle(R.style.popup_anim_top);

        selectedBackground = R.drawable.rectangle_f8b451;
        normalBackground = R.drawable.rectangle_c5c5c5;

        //设定颜色大小
        colors = new SparseArray<>();
        colors.put(1, ResourceUtil.getColor(context, R.color.color_333));
        colors.put(2, Color.parseColor("#727272"));
        colors.put(3, Color.parseColor("#f8b551"));
        sizes = new SparseArray<>();
        sizes.put(1, 13);
        sizes.put(2, 10);
        sizes.put(3, 9);

        areaA = (TextView) view.findViewById(R.id.theatrearea_tv_a);
        areaB = (TextView) view.findViewById(R.id.theatrearea_tv_b);
        areaC = (TextView) view.findViewById(R.id.theatrearea_tv_c);
        areaD = (TextView) view.findViewById(R.id.theatrearea_tv_d);
        areaE = (TextView) view.findViewById(R.id.theatrearea_tv_e);
        //TODO 以下均设为假数据
        areaA.setText(TextBuilder.newInstance().setColors(colors).setSizes(sizes).setTexts(buildAreaLabel("A区", 12, 100, 38))
                .build());
        areaB.setText(TextBuilder.newInstance().setColors(colors).setSizes(sizes).setTexts(buildAreaLabel("B区", 12, 100, 38))
                .build());
        areaC.setText(TextBuilder.newInstance().setColors(colors).setSizes(sizes).setTexts(buildAreaLabel("C区", 12, 100, 38))
                .build());
        areaD.setText(TextBuilder.newInstance().setColors(colors).setSizes(sizes).setTexts(buildAreaLabel("D区", 12, 100, 38))
                .build());
        areaE.setText(TextBuilder.newInstance().setColors(colors).setSizes(sizes).setTexts(buildAreaLabel("E区", 12, 100, 38))
                .build());

        // The indexes passed here match the switch cases in selectArea.
        areaA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectArea(0);
            }
        });
        areaB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectArea(1);
            }
        });
        areaC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectArea(2);
            }
        });
        areaD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectArea(3);
            }
        });
        areaE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectArea(4);
            }
        });
    }

    private SparseArray buildAreaLabel(String name, int currentSeat, int totalSeat, int price) {
        SparseArray sparseArray = new SparseArray();
        sparseArray.put(1, name + "\n");
        sparseArray.put(2, currentSeat + "/" + totalSeat + "\n");
        sparseArray.put(3, "金币 " + price);
        return sparseArray;
    }

    private void selectArea(int index) {
        // Tapping the area that is already selected does nothing. Otherwise the old view returns
        // to the normal background and the new one gets the selected background. An index outside
        // 0 to 4 matches no case but is still stored.
        if (selectedIndex != index) {
            // 取消之前选中的区域
            switch (selectedIndex) {
                case 0:
                    areaA.setBackgroundResource(normalBackground);
                    break;
                case 1:
                    areaB.setBackgroundResource(normalBackground);
                    break;
                case 2:
                    areaC.setBackgroundResource(normalBackground);
                    break;
                case 3:
                    areaD.setBackgroundResource(normalBackground);
                    break;
                case 4:
                    areaE.setBackgroundResource(normalBackground);
                    break;
            }
            // 将当前点击的区域设定为选中
            switch (index) {
                case 0:
                    areaA.setBackgroundResource(selectedBackground);
                    break;
                case 1:
                    areaB.setBackgroundResource(selectedBackground);
                    break;
                case 2:
                    areaC.setBackgroundResource(selectedBackground);
                    break;
                case 3:
                    areaD.setBackgroundResource(selectedBackground);
                    break;
                case 4:
                    areaE.setBackgroundResource(selectedBackground);
                    break;
            }
            selectedIndex = index;
        }
    }

}

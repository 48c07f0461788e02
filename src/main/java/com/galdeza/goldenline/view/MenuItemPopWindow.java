/*
 * Two-option popup menu built on StyleAlphaPopWindow from the activity_custom_popup_window layout.
 * Tapping tv_big colors it #4A4A4A and tv_small #999999, then reports MENU_TYPE_PERSION to the
 * listener. Tapping tv_small swaps the two colors and reports MENU_TYPE_ADDED. builder is a static
 * shortcut for the constructor.
 */
package com.galdeza.goldenline.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdeza.goldenline.R;

/**
 * 切换显示的样式
 */
public class MenuItemPopWindow extends StyleAlphaPopWindow {
    /**
     *个人主页
     */
    public static final byte MENU_TYPE_PERSION = 1;

    /**
     * 已添加的
     */
    public static final byte MENU_TYPE_ADDED = 2;
    /**
     * The content is inflated with a null parent and sized to wrap its content. The listener may
     * be null; the colors still switch when no one is told.
     */
    public MenuItemPopWindow(Context context, byte menuType, final MenuItemListenr lis, boolean isMineHomePage){
        super(LayoutInflater.from(context).inflate(R.layout.activity_custom_popup_window, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        final TextView tv_big=(TextView)getContentView().findViewById(R.id.tv_big);
        final TextView tv_small=(TextView)getContentView().findViewById(R.id.tv_small);
        // The selected item is shown only through text color. This state lives in the two
        // TextViews and is not stored anywhere else.
        tv_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_big.setTextColor(Color.parseColor("#4A4A4A"));
                tv_small.setTextColor(Color.parseColor("#999999"));
                if (lis != null) {
                    lis.onItem(MENU_TYPE_PERSION);
                }
            }
        });

        tv_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_big.setTextColor(Color.parseColor("#999999"));
                tv_small.setTextColor(Color.parseColor("#4A4A4A"));
                if (lis != null) {
                    lis.onItem(MENU_TYPE_ADDED);
                }
            }
        });

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }


    /**
     * Same arguments as the constructor, passed through unchanged.
     */
    public static MenuItemPopWindow builder(Context context, byte menuType, MenuItemListenr listenr, boolean IsMineHomePage){
        return new MenuItemPopWindow(context, menuType, listenr, IsMineHomePage);
    }

    /**
     * Receives MENU_TYPE_PERSION or MENU_TYPE_ADDED, one call per tap.
     */
    public interface MenuItemListenr {
        void onItem(byte menuItem);
    }
}

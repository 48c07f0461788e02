package com.galdeza.goldenline.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdeza.goldenline.R;

/**
 * Click throttling, two-style price texts and a dot indicator for a ViewPager.
 */
public class ClickUtil {
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * True when this click comes within 500 ms of the previous one.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    /**
     * first followed by second, e.g. "充值" + "\n¥6.00". The text before the last secondLength
     * characters gets firstStyle and those characters get secondStyle (TextAppearance styles).
     */
    public static SpannableString getStyledText(Context context, String first, String second, int firstStyle,
                                                int secondStyle, int secondLength) {
        SpannableString text = new SpannableString(first + second);
        int split = text.length() - secondLength;
        text.setSpan(new TextAppearanceSpan(context, firstStyle), 0, split, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new TextAppearanceSpan(context, secondStyle), split, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * price followed by its unit, e.g. "8.5" + "折": the price in priceStyle, the last unitLength
     * characters in unitStyle.
     */
    public static SpannableString formatPrice(Context context, String price, String unit, int priceStyle,
                                              int unitStyle, int unitLength) {
        return getStyledText(context, price, unit, priceStyle, unitStyle, unitLength);
    }

    /**
     * Fills the layout with one dot per page whenever the pager gets an adapter, and marks the dot
     * of the current page.
     */
    public static void initIndicator(final LinearLayout indicator, final ViewPager viewPager) {
        viewPager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter,
                                         @Nullable PagerAdapter newAdapter) {
                indicator.removeAllViews();
                int count = newAdapter == null ? 0 : newAdapter.getCount();
                int size = DensityUtil.dip2px(indicator.getContext(), 6);
                int margin = DensityUtil.dip2px(indicator.getContext(), 3);
                for (int i = 0; i < count; i++) {
                    ImageView dot = new ImageView(indicator.getContext());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                    lp.setMargins(margin, 0, margin, 0);
                    indicator.addView(dot, lp);
                }
                selectDot(indicator, pager.getCurrentItem());
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(indicator, position);
            }
        });
    }

    private static void selectDot(ViewGroup indicator, int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(i == position ? R.mipmap.banner_select : R.mipmap.banner_nor);
        }
    }
}

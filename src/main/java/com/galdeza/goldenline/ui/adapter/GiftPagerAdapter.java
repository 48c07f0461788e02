package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.GiftItem;
import com.galdeza.goldenline.ui.dialog.LiveGiftDialog;
import com.galdeza.goldenline.ui.listener.GiftChoiceListener;
import com.galdeza.goldenline.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift pages of a live room, three gifts a page. Tapping a gift marks it and clears the mark of
 * the gift chosen before, on any page; tapping it again unmarks it. The send button hands the
 * marked gift to the listener.
 */
public class GiftPagerAdapter extends PagerAdapter {

    private static final int PAGE_SIZE = 3;

    private Context context;
    private List<GiftItem> gifts;
    private LiveGiftDialog.GiftSelectListener listener;
    private GiftItem selectedGift;
    private ImageView selectedIcon;

    public GiftPagerAdapter(Context context, List<GiftItem> gifts, Button sendButton, LiveGiftDialog.GiftSelectListener listener) {
        this.context = context;
        this.gifts = gifts;
        this.listener = listener;
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedGift == null) {
                    ToastUtil.show("请先选择礼物");
                } else {
                    GiftPagerAdapter.this.listener.onGiftSelected(selectedGift);
                }
            }
        });
    }

    /**
     * For example, 7 gifts give 3 pages holding 3, 3 and 1.
     */
    @Override
    public int getCount() {
        return (gifts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int start = position * PAGE_SIZE;
        final List<GiftItem> pageGifts = new ArrayList<>(gifts.subList(start, Math.min(start + PAGE_SIZE, gifts.size())));
        RecyclerView page = new RecyclerView(context);
        page.setLayoutManager(new GridLayoutManager(context, PAGE_SIZE));
        GiftItemAdapter adapter = new GiftItemAdapter(context, pageGifts, 0);
        adapter.setListener(new GiftChoiceListener() {
            @Override
            public void onGiftChoice(ImageView choiceIcon, int index) {
                onChoice(choiceIcon, pageGifts.get(index));
            }
        });
        page.setAdapter(adapter);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * The icon's tag is 1 when the adapter has just marked the gift and 0 when it has unmarked it.
     */
    private void onChoice(ImageView icon, GiftItem gift) {
        if ((int) icon.getTag() == 1) {
            if (selectedIcon != null && selectedIcon != icon) {
                selectedIcon.setImageResource(R.drawable.transparent_bg);
                selectedIcon.setTag(0);
            }
            selectedIcon = icon;
            selectedGift = gift;
        } else if (icon == selectedIcon) {
            selectedIcon = null;
            selectedGift = null;
        }
    }
}

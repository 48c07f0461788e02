/*
 * Shows a fixed list of prebuilt views as pager pages, adding each to the container when asked and
 * removing it when destroyed; the constructor also wires the last page's tap.
 */
package com.galdeza.goldenline.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.goldenline.ui.activity.MainActivity;

import java.util.List;

/**
 * The pages of the intro guide (GuideActivity), one view each; a tap on the last page goes on to the
 * main screen and closes the guide.
 */
public class GuidePagerAdapter extends PagerAdapter {

    private final List<View> pages;

    public GuidePagerAdapter(List<View> pages, final Context context) {
        this.pages = pages;
        // An empty list makes size() - 1 equal -1 and get throws; context must be an Activity,
        // since the tap casts it to call finish.
        pages.get(pages.size() - 1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, MainActivity.class));
                ((Activity) context).finish();
            }
        });
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view object is added each time, so it must have no parent then; removeView in
        // destroyItem frees it for reuse.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

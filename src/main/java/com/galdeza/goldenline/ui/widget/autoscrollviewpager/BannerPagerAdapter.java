/*
 * Wraps a list of IBanner items as ImageView pages loaded with Glide and cropped to fill the
 * pager. A tap on a page is passed to the optional click listener along with that page's banner.
 */
package com.galdeza.goldenline.ui.widget.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.model.IBanner;

import java.util.List;

/**
 * One image page per banner. With an infinite loop the page count is unbounded and page i shows
 * banner i % size, so the pager can be started in the middle and swiped either way.
 */
public class BannerPagerAdapter<T extends IBanner> extends PagerAdapter {

    public interface OnBannerClickListener<T> {
        void onBannerClick(T banner);
    }

    private final Context context;
    private final List<T> banners;
    private final OnBannerClickListener<T> listener;
    private boolean infiniteLoop;

    public BannerPagerAdapter(Context context, List<T> banners, OnBannerClickListener<T> listener) {
        this.context = context;
        this.banners = banners;
        this.listener = listener;
    }

    public BannerPagerAdapter<T> setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        return this;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 pages, which also keeps instantiateItem from taking a
        // modulo by a size of 0.
        if (banners == null || banners.isEmpty()) {
            return 0;
        }
        // Choose setInfiniteLoop before handing the adapter to a pager, because the count changes
        // with it and notifyDataSetChanged is not called here.
        return infiniteLoop ? Integer.MAX_VALUE : banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 banners, page 7 shows banner 7 % 3 = 1, the second one.
        final T banner = banners.get(position % banners.size());
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(context).load(banner.getBannerImg()).centerCrop().into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The banner is captured when the page is built, so a tap reports the banner
                    // that page was created for.
                    listener.onBannerClick(banner);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object removed is the ImageView returned by instantiateItem, which isViewFromObject
        // matches by identity.
        container.removeView((View) object);
    }
}

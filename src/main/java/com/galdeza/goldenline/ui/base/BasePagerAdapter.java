/*
 * Keeps the caller's list itself, not a copy, and getList and getDataList both return that same
 * object. destroyItem casts each page object to View, so instantiateItem must return the View it
 * added.
 */
package com.galdeza.goldenline.ui.base;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以列表为数据的 PagerAdapter，页面即 instantiateItem 返回的 View。
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {

    private List<T> list;

    public BasePagerAdapter(List<T> list) {
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    public List<T> getDataList() {
        return list;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

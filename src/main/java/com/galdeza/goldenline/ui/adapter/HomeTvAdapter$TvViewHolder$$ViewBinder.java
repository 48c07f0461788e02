/*
 * Connects the six views of one tile to a HomeTvAdapter$TvViewHolder. bind finds each id in the
 * tile and casts it into the field of the declared type: a RelativeLayout, two SimpleDraweeViews,
 * or one of three TextViews. unbind resets all six fields to null so the holder lets go of the
 * views. Each id and field here must match a @Bind annotation on the holder.
 */
package com.galdeza.goldenline.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galdeza.goldenline.R;

// ButterKnife finds this binder by the holder's class name plus "$$ViewBinder".
public class HomeTvAdapter$TvViewHolder$$ViewBinder<T extends HomeTvAdapter$TvViewHolder>
        implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail naming the field, and a view of the wrong class
        // makes castView fail the same way.
        view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
        target.itemLayout = finder.castView(view, R.id.item_layout, "field 'itemLayout'");
        view = finder.findRequiredView(source, R.id.poster, "field 'poster'");
        target.poster = finder.castView(view, R.id.poster, "field 'poster'");
        view = finder.findRequiredView(source, R.id.mark, "field 'mark'");
        target.mark = finder.castView(view, R.id.mark, "field 'mark'");
        view = finder.findRequiredView(source, R.id.tv_home_sub, "field 'tv_home_sub'");
        target.tv_home_sub = finder.castView(view, R.id.tv_home_sub, "field 'tv_home_sub'");
        view = finder.findRequiredView(source, R.id.sub_uv, "field 'sub_uv'");
        target.sub_uv = finder.castView(view, R.id.sub_uv, "field 'sub_uv'");
        view = finder.findRequiredView(source, R.id.tv_home_name, "field 'tv_home_name'");
        target.tv_home_name = finder.castView(view, R.id.tv_home_name, "field 'tv_home_name'");
    }

    @Override
    public void unbind(T target) {
        target.itemLayout = null;
        target.poster = null;
        target.mark = null;
        target.tv_home_sub = null;
        target.sub_uv = null;
        target.tv_home_name = null;
    }
}

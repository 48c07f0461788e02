/*
 * Connects the six views of one poster tile to a HomeExceptProgramAdapter$TvViewHolder. bind looks
 * each id up in the inflated tile and casts it to the field's declared type: a RelativeLayout, two
 * SimpleDraweeViews, or TextViews. unbind clears all six fields to null so the holder no longer
 * references the tile. The id-to-field pairs here must stay in step with the @Bind annotations on
 * the holder.
 */
package com.galdeza.goldenline.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galdeza.goldenline.R;

// ButterKnife finds this binder by the holder's class name plus "$$ViewBinder".
public class HomeExceptProgramAdapter$TvViewHolder$$ViewBinder<T extends HomeExceptProgramAdapter$TvViewHolder>
        implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when an id is missing, and castView
        // fails when the found view is not of the field's type.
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

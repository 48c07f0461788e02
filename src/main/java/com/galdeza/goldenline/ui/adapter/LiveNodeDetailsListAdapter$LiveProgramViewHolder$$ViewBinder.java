/*
 * Connects the title TextView and the clickable row of a
 * LiveNodeDetailsListAdapter$LiveProgramViewHolder. bind finds both ids in the row and assigns
 * them. unbind clears both fields to null.
 */
package com.galdeza.goldenline.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galdeza.goldenline.R;

// ButterKnife finds this binder by the holder's class name plus "$$ViewBinder".
public class LiveNodeDetailsListAdapter$LiveProgramViewHolder$$ViewBinder<T extends LiveNodeDetailsListAdapter$LiveProgramViewHolder>
        implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_live_title, "field 'tvLiveTitle'");
        target.tvLiveTitle = finder.castView(view, R.id.tv_live_title, "field 'tvLiveTitle'");
        view = finder.findRequiredView(source, R.id.live_program_row, "field 'liveProgramRow'");
        // The row is stored without castView because the field is a plain View, so any view class
        // with this id is accepted.
        target.liveProgramRow = view;
    }

    @Override
    public void unbind(T target) {
        target.tvLiveTitle = null;
        target.liveProgramRow = null;
    }
}

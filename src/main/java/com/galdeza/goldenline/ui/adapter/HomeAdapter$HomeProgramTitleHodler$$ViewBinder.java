/*
 * Connects the two title-row TextViews of a HomeAdapter$HomeProgramTitleHodler to its fields. bind
 * looks up each id in the row and casts the view into the holder field. unbind sets both fields
 * back to null so the holder stops referencing the views.
 */
package com.galdeza.goldenline.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galdeza.goldenline.R;

// ButterKnife finds this binder by the holder's class name plus "$$ViewBinder".
public class HomeAdapter$HomeProgramTitleHodler$$ViewBinder<T extends HomeAdapter$HomeProgramTitleHodler>
        implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the field when the id is not in the row
        // layout, so the layout must contain both tv_title1 and tv_more.
        view = finder.findRequiredView(source, R.id.tv_title1, "field 'tv_title1'");
        target.tv_title1 = finder.castView(view, R.id.tv_title1, "field 'tv_title1'");
        view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
        target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
    }

    @Override
    public void unbind(T target) {
        target.tv_title1 = null;
        target.tv_more = null;
    }
}

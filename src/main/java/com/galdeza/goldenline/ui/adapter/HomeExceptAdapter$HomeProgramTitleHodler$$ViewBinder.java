/*
 * Connects tv_title1 and tv_more of a HomeExceptAdapter$HomeProgramTitleHodler by id. bind finds
 * each view in the row and casts it into the matching field. unbind clears both fields to null,
 * releasing the holder's hold on the row views.
 */
package com.galdeza.goldenline.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galdeza.goldenline.R;

// ButterKnife finds this binder by the holder's class name plus "$$ViewBinder".
public class HomeExceptAdapter$HomeProgramTitleHodler$$ViewBinder<T extends HomeExceptAdapter$HomeProgramTitleHodler>
        implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        // If either id is missing from the inflated layout, findRequiredView stops with an error
        // naming that field.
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

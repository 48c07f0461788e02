/*
 * Binds the image, title and subtitle views of one recommendation row holder by resource id, and
 * unbind sets the same three fields to null.
 */
package com.galdeza.goldenline.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galdeza.goldenline.R;

public class PlayRecommendAdapter$RecommendHolder$$ViewBinder<T extends PlayRecommendAdapter$RecommendHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id; castView then converts the
    // view to the field's declared type.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.tv_title = null;
    target.tv_subtitle = null;
  }
}

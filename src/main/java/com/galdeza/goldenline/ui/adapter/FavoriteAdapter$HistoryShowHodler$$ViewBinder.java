/*
 * Wires the six view fields of FavoriteAdapter$HistoryShowHodler with ButterKnife: bind finds each
 * required view by id in the source and casts it to its field's type, and unbind nulls them all.
 */
package com.galdeza.goldenline.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.goldenline.R;

public class FavoriteAdapter$HistoryShowHodler$$ViewBinder<T extends FavoriteAdapter$HistoryShowHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    // img_check is cast to the holder's CheckBox field type, so the view with this id must be a
    // CheckBox; the literal id matches the holder's @Bind value.
    view = finder.findRequiredView(source, 2131624270, "field 'img_check'");
    target.img_check = finder.castView(view, 2131624270, "field 'img_check'");
    view = finder.findRequiredView(source, R.id.img_logo, "field 'img_logo'");
    target.img_logo = finder.castView(view, R.id.img_logo, "field 'img_logo'");
    // This literal id matches the @Bind value on tv_title in the holder; change both together.
    view = finder.findRequiredView(source, 2131624286, "field 'tv_title'");
    target.tv_title = finder.castView(view, 2131624286, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.img_statu, "field 'img_statu'");
    target.img_statu = finder.castView(view, R.id.img_statu, "field 'img_statu'");
    view = finder.findRequiredView(source, R.id.tv_amount_of_play, "field 'tv_amount_of_play'");
    target.tv_amount_of_play = finder.castView(view, R.id.tv_amount_of_play, "field 'tv_amount_of_play'");
  }

  @Override public void unbind(T target) {
    target.layout = null;
    target.img_check = null;
    target.img_logo = null;
    target.tv_title = null;
    target.img_statu = null;
    target.tv_amount_of_play = null;
  }
}

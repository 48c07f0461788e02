/*
 * Wires tv_month and linearLayout of FavoriteAdapter$HistoryElevenDayHodler with ButterKnife. bind
 * finds each required view by id and casts it to its field's type, failing with the quoted field
 * name if one is missing. unbind nulls both fields.
 */
package com.galdeza.goldenline.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.goldenline.R;

public class FavoriteAdapter$HistoryElevenDayHodler$$ViewBinder<T extends FavoriteAdapter$HistoryElevenDayHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'");
    target.tv_month = finder.castView(view, R.id.tv_month, "field 'tv_month'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
  }

  @Override public void unbind(T target) {
    target.tv_month = null;
    target.linearLayout = null;
  }
}

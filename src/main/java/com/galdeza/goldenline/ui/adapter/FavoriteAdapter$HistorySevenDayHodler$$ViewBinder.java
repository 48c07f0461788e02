/*
 * Wires the day layout and the tv_seven text of FavoriteAdapter$HistorySevenDayHodler with
 * ButterKnife: bind finds each required view by id and casts it to its field's type, and unbind
 * nulls both fields.
 */
package com.galdeza.goldenline.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.goldenline.R;

public class FavoriteAdapter$HistorySevenDayHodler$$ViewBinder<T extends FavoriteAdapter$HistorySevenDayHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.day, "field 'day'");
    target.day = finder.castView(view, R.id.day, "field 'day'");
    view = finder.findRequiredView(source, R.id.tv_seven, "field 'tv_seven'");
    target.tv_seven = finder.castView(view, R.id.tv_seven, "field 'tv_seven'");
  }

  @Override public void unbind(T target) {
    target.day = null;
    target.tv_seven = null;
  }
}

/*
 * Binds tv_month and linearLayout of the one-month header row into a HistoryElevenDayHodler,
 * throwing an exception when either id is missing or has the wrong type, and sets both fields to
 * null on unbind.
 */
package com.galdeza.goldenline.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galdeza.goldenline.R;

public class HistoryAdapter$HistoryElevenDayHodler$$ViewBinder<T extends HistoryAdapter.HistoryElevenDayHodler> implements ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'");
    target.tv_month = finder.castView(view, R.id.tv_month, "field 'tv_month'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
  }

  @Override
  public void unbind(T target) {

    target.tv_month = null;
    target.linearLayout = null;
  }
}

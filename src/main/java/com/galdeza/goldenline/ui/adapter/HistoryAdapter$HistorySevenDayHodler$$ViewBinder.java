/*
 * Binds day and tv_seven of the seven-day header row into a HistorySevenDayHodler, throwing an
 * exception if either id is absent or has the wrong type, and sets both fields back to null on
 * unbind.
 */
package com.galdeza.goldenline.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galdeza.goldenline.R;

public class HistoryAdapter$HistorySevenDayHodler$$ViewBinder<T extends HistoryAdapter.HistorySevenDayHodler> implements ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.day, "field 'day'");
    target.day = finder.castView(view, R.id.day, "field 'day'");
    view = finder.findRequiredView(source, R.id.tv_seven, "field 'tv_seven'");
    target.tv_seven = finder.castView(view, R.id.tv_seven, "field 'tv_seven'");
  }

  @Override
  public void unbind(T target) {

    target.day = null;
    target.tv_seven = null;
  }
}

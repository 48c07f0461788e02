/*
 * Connects SearchResultActivity to ButterKnife. bind forwards to createUnbinder, which passes the
 * target, finder and source to a new SearchResultUnbinder and returns it.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchResultActivity_ViewBinder implements ViewBinder<SearchResultActivity> {
  @Override public Unbinder bind(Finder finder, SearchResultActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, SearchResultActivity target, Object source) {
    return new SearchResultUnbinder<>(target, finder, source);
  }
}

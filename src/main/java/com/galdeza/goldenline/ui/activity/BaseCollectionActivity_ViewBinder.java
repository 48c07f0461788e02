/*
 * Adapts BaseCollectionActivity to ButterKnife's ViewBinder interface by returning a new
 * BaseCollectionActivity_ViewBinding for the given target and source.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseCollectionActivity_ViewBinder implements ViewBinder<BaseCollectionActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseCollectionActivity target, Object source) {
    return new BaseCollectionActivity_ViewBinding<>(target, finder, source);
  }
}

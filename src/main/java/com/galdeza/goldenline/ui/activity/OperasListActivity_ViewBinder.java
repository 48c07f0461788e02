/*
 * Connects OperasListActivity to ButterKnife: bind passes straight to createUnbinder, which
 * returns an OperasListActivityUnbinder built from the target, finder and source.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OperasListActivity_ViewBinder implements ViewBinder<OperasListActivity> {
  @Override public Unbinder bind(Finder finder, OperasListActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
    Finder finder, OperasListActivity target, Object source) {
    return new OperasListActivityUnbinder<>(target, finder, source);
  }
}

/*
 * Adapts ChooseScreenActivity to ButterKnife's ViewBinder interface by creating a
 * ChooseScreenActivity_ViewBinding for the target and source.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseScreenActivity_ViewBinder implements ViewBinder<ChooseScreenActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseScreenActivity target, Object source) {
    return new ChooseScreenActivity_ViewBinding<>(target, finder, source);
  }
}

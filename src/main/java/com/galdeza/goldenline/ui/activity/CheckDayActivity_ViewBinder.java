/*
 * Adapts CheckDayActivity to ButterKnife's ViewBinder interface, returning a
 * CheckDayActivity_ViewBinding as the Unbinder for the target.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckDayActivity_ViewBinder implements ViewBinder<CheckDayActivity> {
  @Override
  public Unbinder bind(Finder finder, CheckDayActivity target, Object source) {
    return new CheckDayActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Gives ButterKnife a ConfirmOrderActivity_ViewBinding for a ConfirmOrderActivity target; the
 * binding does the view lookups, and the returned Unbinder undoes them.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmOrderActivity_ViewBinder implements ViewBinder<com.galdeza.goldenline.ui.activity.ConfirmOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, com.galdeza.goldenline.ui.activity.ConfirmOrderActivity target, Object source) {
    return new com.galdeza.goldenline.ui.activity.ConfirmOrderActivity_ViewBinding<>(target, finder, source);
  }
}

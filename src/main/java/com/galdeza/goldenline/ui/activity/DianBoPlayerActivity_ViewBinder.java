/*
 * Gives ButterKnife a DianBoPlayerActivity_ViewBinding for a DianBoPlayerActivity target; the
 * binding does the view lookups, and the returned Unbinder undoes them.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DianBoPlayerActivity_ViewBinder implements ViewBinder<com.galdeza.goldenline.ui.activity.DianBoPlayerActivity> {
  @Override
  public Unbinder bind(Finder finder, com.galdeza.goldenline.ui.activity.DianBoPlayerActivity target, Object source) {
    return new com.galdeza.goldenline.ui.activity.DianBoPlayerActivity_ViewBinding<>(target, finder, source);
  }
}

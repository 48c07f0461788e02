/*
 * Adapts AllSubscriptionActivity to ButterKnife's ViewBinder interface: bind creates an
 * AllSubscriptionActivity_ViewBinding for the target, and the caller keeps it as the Unbinder.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllSubscriptionActivity_ViewBinder implements ViewBinder<AllSubscriptionActivity> {
  @Override
  public Unbinder bind(Finder finder, AllSubscriptionActivity target, Object source) {
    return new AllSubscriptionActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Gives ButterKnife a FeedbackActivity_ViewBinding for a FeedbackActivity target; the binding does
 * the view lookups, and the returned Unbinder undoes them.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackActivity_ViewBinder implements ViewBinder<com.galdeza.goldenline.ui.activity.FeedbackActivity> {
  @Override
  public Unbinder bind(Finder finder, com.galdeza.goldenline.ui.activity.FeedbackActivity target, Object source) {
    return new com.galdeza.goldenline.ui.activity.FeedbackActivity_ViewBinding<>(target, finder, source);
  }
}

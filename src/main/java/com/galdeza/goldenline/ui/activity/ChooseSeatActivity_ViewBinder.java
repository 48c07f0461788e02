/*
 * Butter Knife entry point that casts the target to ChooseSeatActivity and returns a
 * ChooseSeatActivity_ViewBinding, which looks up the views for its @BindView fields.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseSeatActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (ChooseSeatActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, ChooseSeatActivity target, Object source) {
    return new ChooseSeatActivity_ViewBinding<>(target, finder, source);
  }
}

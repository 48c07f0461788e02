/*
 * Butter Knife view binder for BaseLoadActivity: bind forwards to createUnbinder, which builds a
 * BaseLoadActivityUnbinder from the target, finder and source and returns it for later unbinding.
 */
package com.galdeza.goldenline.ui.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class BaseLoadActivity_ViewBinder implements ViewBinder<BaseLoadActivity> {
  @Override public Unbinder bind(Finder finder, BaseLoadActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, BaseLoadActivity target, Object source) {
    return new BaseLoadActivityUnbinder<>(target, finder, source);
  }
}

/*
 * Butter Knife view binder for BaseActivity: bind forwards to createUnbinder, which builds a
 * BaseActivityUnbinder from the target, finder and source and returns it so the caller can unbind
 * later.
 */
package com.galdeza.goldenline.ui.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class BaseActivity_ViewBinder implements ViewBinder<BaseActivity> {
  @Override public Unbinder bind(Finder finder, BaseActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, BaseActivity target, Object source) {
    return new BaseActivityUnbinder<>(target, finder, source);
  }
}

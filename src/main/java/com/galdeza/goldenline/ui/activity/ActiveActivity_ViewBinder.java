/*
 * Butter Knife binder for ActiveActivity: bind passes straight to createUnbinder, which builds an
 * ActiveActivityUnbinder from target, finder and source.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife binder for AllSubscriptionActivity...
 */
public final class ActiveActivity_ViewBinder implements ViewBinder<ActiveActivity> {
  /**
   * The returned Unbinder is what the caller keeps to release the bindings later.
   */
  @Override public Unbinder bind(Finder finder, ActiveActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ActiveActivity target, Object source) {
    return new ActiveActivityUnbinder<>(target, finder, source);
  }
}

/*
 * Butter Knife binder for AboutActivity: bind passes straight to createUnbinder, which builds an
 * AboutActivityUnbinder from the target, finder and source.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutActivity_ViewBinder implements ViewBinder<AboutActivity> {
  /**
   * The returned Unbinder is what the caller keeps to release the bindings later.
   */
  @Override public Unbinder bind(Finder finder, AboutActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, AboutActivity target, Object source) {
    return new AboutActivityUnbinder<>(target, finder, source);
  }
}

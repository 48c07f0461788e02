/*
 * Butter Knife binder for AboutUsWebActivity: bind passes straight to createUnbinder, which builds
 * an AboutUsWebActivityUnbinder from target, finder and source.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutUsWebActivity_ViewBinder implements ViewBinder<AboutUsWebActivity> {
  /**
   * The returned Unbinder is what the caller keeps to release the bindings later.
   */
  @Override public Unbinder bind(Finder finder, AboutUsWebActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, AboutUsWebActivity target, Object source) {
    return new AboutUsWebActivityUnbinder<>(target, finder, source);
  }
}

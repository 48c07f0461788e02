/*
 * Butter Knife binder for ImprovePersonInfoActivity: bind wraps the target and view source in a
 * new ImprovePersonInfoActivity_ViewBinding, returned as its Unbinder.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImprovePersonInfoActivity_ViewBinder implements ViewBinder<ImprovePersonInfoActivity> {
  @Override public Unbinder bind(Finder finder, ImprovePersonInfoActivity target, Object source) {
    return new ImprovePersonInfoActivity_ViewBinding<>(target, finder, source);
  }
}

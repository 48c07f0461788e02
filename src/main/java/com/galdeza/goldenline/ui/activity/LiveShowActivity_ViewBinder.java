/*
 * Butter Knife binder that binds views into a LiveShowActivity by returning a new
 * LiveShowActivity_ViewBinding as its Unbinder.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveShowActivity_ViewBinder implements ViewBinder<LiveShowActivity> {
  @Override public Unbinder bind(Finder finder, LiveShowActivity target, Object source) {
    return new LiveShowActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Butter Knife binder that binds views into a LiveShowVipActivity by returning a new
 * LiveShowVipActivity_ViewBinding as its Unbinder.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveShowVipActivity_ViewBinder implements ViewBinder<LiveShowVipActivity> {
  @Override public Unbinder bind(Finder finder, LiveShowVipActivity target, Object source) {
    return new LiveShowVipActivity_ViewBinding<>(target, finder, source);
  }
}

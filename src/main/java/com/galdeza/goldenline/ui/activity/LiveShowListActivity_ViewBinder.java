/*
 * Butter Knife binder that binds views into a LiveShowListActivity by returning a new
 * LiveShowListActivity_ViewBinding as its Unbinder.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveShowListActivity_ViewBinder implements ViewBinder<LiveShowListActivity> {
  @Override public Unbinder bind(Finder finder, LiveShowListActivity target, Object source) {
    return new LiveShowListActivity_ViewBinding<>(target, finder, source);
  }
}

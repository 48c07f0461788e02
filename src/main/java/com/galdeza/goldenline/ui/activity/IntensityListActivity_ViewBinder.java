/*
 * Butter Knife binder that binds views into an IntensityListActivity by returning a new
 * IntensityListActivity_ViewBinding as its Unbinder.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntensityListActivity_ViewBinder implements ViewBinder<IntensityListActivity> {
  @Override public Unbinder bind(Finder finder, IntensityListActivity target, Object source) {
    return new IntensityListActivity_ViewBinding<>(target, finder, source);
  }
}

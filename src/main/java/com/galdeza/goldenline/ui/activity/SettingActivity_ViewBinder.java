/*
 * Connects SettingActivity to ButterKnife. bind forwards to createUnbinder, which passes the
 * target, finder and source to a new SettingUnbinder and returns it.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingActivity_ViewBinder implements ViewBinder<SettingActivity> {
  @Override public Unbinder bind(Finder finder, SettingActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, SettingActivity target, Object source) {
    return new SettingUnbinder<>(target, finder, source);
  }
}

package com.galdeza.goldenline.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * bind delegates to createUnbinder and returns the Unbinder it builds.
 */
public final class Home2Fragment_ViewBinder implements ViewBinder<Home2Fragment> {
  @Override
  public Unbinder bind(Finder finder, Home2Fragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, Home2Fragment target, Object source) {
    return new Home2FragmentUnbinder<>(target, finder, source);
  }
}

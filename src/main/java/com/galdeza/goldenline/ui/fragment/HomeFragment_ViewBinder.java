/*
 * Implements Butter Knife's ViewBinder for HomeFragment: bind delegates to createUnbinder, which
 * returns a new HomeFragmentUnbinder built from the target, finder and source.
 */
package com.galdeza.goldenline.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragment_ViewBinder implements ViewBinder<HomeFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeFragment target, Object source) {
    // Passes all three arguments through unchanged.
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, HomeFragment target, Object source) {
    return new HomeFragmentUnbinder<>(target, finder, source);
  }
}

/*
 * Implements Butter Knife's ViewBinder for LiveShowMoreFragment: bind delegates to createUnbinder,
 * which returns a new LiveShowMoreFragmentUnbinder built from the target fragment, finder and
 * source.
 */
package com.galdeza.goldenline.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveShowMoreFragment_ViewBinder implements ViewBinder<LiveShowMoreFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveShowMoreFragment target, Object source) {
    // Passes all three arguments through unchanged to createUnbinder.
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, LiveShowMoreFragment target, Object source) {
    return new LiveShowMoreFragmentUnbinder<>(target, finder, source);
  }
}

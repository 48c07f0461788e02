/*
 * Binds the fragment's annotated views: bind delegates to bindFragment, which returns a
 * TheatreInfoFragmentUnbinder built from the target, the finder and the source.
 */
package com.galdeza.goldenline.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TheatreInfoFragment_ViewBinder implements ViewBinder<TheatreInfoFragment> {
  @Override public Unbinder bind(Finder finder, TheatreInfoFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, TheatreInfoFragment target, Object source) {
    return new TheatreInfoFragmentUnbinder<>(target, finder, source);
  }
}

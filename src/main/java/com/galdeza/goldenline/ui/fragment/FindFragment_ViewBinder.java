/*
 * Builds the Butter Knife view binding for FindFragment: bind passes the finder, target fragment
 * and source to createUnbinder, which returns a new FindFragmentUnbinder.
 */
package com.galdeza.goldenline.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindFragment_ViewBinder implements ViewBinder<FindFragment> {
  @Override
  public Unbinder bind(Finder finder, FindFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, FindFragment target, Object source) {
    return new FindFragmentUnbinder<>(target, finder, source);
  }
}

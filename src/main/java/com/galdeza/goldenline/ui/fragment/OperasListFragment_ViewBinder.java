/*
 * Butter Knife ViewBinder for OperasListFragment: bind wraps the target, finder and source in an
 * OperasListFragmentUnbinder and returns it.
 */
package com.galdeza.goldenline.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OperasListFragment_ViewBinder implements ViewBinder<OperasListFragment> {
  @Override
  public Unbinder bind(Finder finder, OperasListFragment target, Object source) {
    return new OperasListFragmentUnbinder<>(target, finder, source);
  }
}

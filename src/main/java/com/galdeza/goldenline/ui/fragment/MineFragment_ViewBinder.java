/*
 * Butter Knife ViewBinder for MineFragment: bind wraps the target, finder and source in a
 * MineFragmentUnbinder and returns it.
 */
package com.galdeza.goldenline.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineFragment_ViewBinder implements ViewBinder<MineFragment> {
  @Override
  public Unbinder bind(Finder finder, MineFragment target, Object source) {
    return new MineFragmentUnbinder<>(target, finder, source);
  }
}

/*
 * Butter Knife ViewBinder for LiveShowUnOrderFragment: bind hands the target, finder and source to
 * a LiveShowUnOrderFragmentUnbinder and returns it.
 */
package com.galdeza.goldenline.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveShowUnOrderFragment_ViewBinder implements ViewBinder<LiveShowUnOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveShowUnOrderFragment target, Object source) {
    return new LiveShowUnOrderFragmentUnbinder<>(target, finder, source);
  }
}

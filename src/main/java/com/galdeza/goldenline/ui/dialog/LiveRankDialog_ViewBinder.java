/*
 * Gives ButterKnife a factory that builds a LiveRankDialog_ViewBinding from the finder, the target
 * dialog and the source, and returns it as the Unbinder.
 */
package com.galdeza.goldenline.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveRankDialog_ViewBinder implements ViewBinder<LiveRankDialog> {
  @Override
  public Unbinder bind(final Finder finder, final LiveRankDialog target, Object source) {
    return new LiveRankDialog_ViewBinding<>(target, finder, source);
  }
}

/*
 * Connects PlayBackListActivity to ButterKnife: bind passes straight to createUnbinder, which
 * returns a PlayBackListActivityUnbinder built from the target, finder and source.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayBackListActivity_ViewBinder implements ViewBinder<PlayBackListActivity> {
  @Override public Unbinder bind(Finder finder, PlayBackListActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
    Finder finder, PlayBackListActivity target, Object source) {
    return new PlayBackListActivityUnbinder<>(target, finder, source);
  }
}

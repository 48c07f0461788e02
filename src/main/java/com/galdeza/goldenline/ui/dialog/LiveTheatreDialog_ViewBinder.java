/*
 * Gives ButterKnife a factory that builds a LiveTheatreDialog_ViewBinding from the finder, the
 * target dialog and the source, and returns it as the Unbinder.
 */
package com.galdeza.goldenline.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveTheatreDialog_ViewBinder implements ViewBinder<LiveTheatreDialog> {
  @Override
  public Unbinder bind(final Finder finder, final LiveTheatreDialog target, Object source) {
    return new LiveTheatreDialog_ViewBinding<>(target, finder, source);
  }
}

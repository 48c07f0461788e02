/*
 * Gives ButterKnife a factory that builds a LiveShareDialog_ViewBinding from the finder, the
 * target dialog and the source, and returns it as the Unbinder.
 */
package com.galdeza.goldenline.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveShareDialog_ViewBinder implements ViewBinder<LiveShareDialog> {
  @Override
  public Unbinder bind(final Finder finder, final LiveShareDialog target, Object source) {
    return new LiveShareDialog_ViewBinding<>(target, finder, source);
  }
}

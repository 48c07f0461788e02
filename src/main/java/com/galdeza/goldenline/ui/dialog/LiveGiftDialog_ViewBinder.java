/*
 * Gives ButterKnife a factory that builds a LiveGiftDialog_ViewBinding from the finder, the target
 * dialog and the source, and returns it as the Unbinder.
 */
package com.galdeza.goldenline.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveGiftDialog_ViewBinder implements ViewBinder<LiveGiftDialog> {
  @Override
  public Unbinder bind(final Finder finder, final LiveGiftDialog target, Object source) {
    return new LiveGiftDialog_ViewBinding<>(target, finder, source);
  }
}

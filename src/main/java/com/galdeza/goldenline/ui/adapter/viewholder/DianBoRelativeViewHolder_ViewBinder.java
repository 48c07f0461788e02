/*
 * ButterKnife ViewBinder for DianBoRelativeViewHolder: bind forwards to createBinding, which
 * returns a new DianBoRelativeViewHolderBinding built from the target, finder and source as the
 * Unbinder.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DianBoRelativeViewHolder_ViewBinder implements ViewBinder<DianBoRelativeViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DianBoRelativeViewHolder target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder,
      DianBoRelativeViewHolder target, Object source) {
    return new DianBoRelativeViewHolderBinding<>(target, finder, source);
  }
}

/*
 * ButterKnife ViewBinder for DianBoInfoViewHolder: bind forwards to createBinding, which returns a
 * new DianBoInfoViewHolderBinding holding the target, finder and source as its Unbinder.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DianBoInfoViewHolder_ViewBinder implements ViewBinder<DianBoInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DianBoInfoViewHolder target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder,
      DianBoInfoViewHolder target, Object source) {
    return new DianBoInfoViewHolderBinding<>(target, finder, source);
  }
}

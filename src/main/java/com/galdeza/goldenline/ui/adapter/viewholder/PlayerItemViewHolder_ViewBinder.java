/*
 * Binds a PlayerItemViewHolder by handing it, the finder and the source to a new
 * PlayerItemViewHolderUnbinder, which is returned to the caller.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayerItemViewHolder_ViewBinder implements ViewBinder<PlayerItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PlayerItemViewHolder target, Object source) {
    return new PlayerItemViewHolderUnbinder<>(target, finder, source);
  }
}

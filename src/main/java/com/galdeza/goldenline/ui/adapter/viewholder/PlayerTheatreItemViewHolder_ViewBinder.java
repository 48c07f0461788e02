/*
 * Binds a PlayerTheatreItemViewHolder by passing it, the finder and the source into a new
 * PlayerTheatreItemViewHolderUnbinder, which is returned to the caller.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayerTheatreItemViewHolder_ViewBinder implements ViewBinder<PlayerTheatreItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PlayerTheatreItemViewHolder target, Object source) {
    return new PlayerTheatreItemViewHolderUnbinder<>(target, finder, source);
  }
}

/*
 * Binds a LiveShowMoreListItemViewHolder by passing it, the finder and the source into a new
 * LiveShowMoreListItemViewHolderUnbinder, which is returned to the caller.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveShowMoreListItemViewHolder_ViewBinder implements ViewBinder<LiveShowMoreListItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LiveShowMoreListItemViewHolder target, Object source) {
    return new LiveShowMoreListItemViewHolderUnbinder<>(target, finder, source);
  }
}

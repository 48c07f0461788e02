/*
 * Binds a PlayBackViewHolder by handing it, the finder and the source to a new
 * PlayBackViewHolderUnbinder, which is returned to the caller.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayBackViewHolder_ViewBinder implements ViewBinder<PlayBackViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PlayBackViewHolder target, Object source) {
    return new PlayBackViewHolderUnbinder<>(target, finder, source);
  }
}

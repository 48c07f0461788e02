/*
 * Binds an OverstrikingDividerViewHolder by passing it, the finder and the source into a new
 * OverstrikingDividerViewHolderUnbinder, which is returned to the caller.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OverstrikingDividerViewHolder_ViewBinder implements ViewBinder<OverstrikingDividerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OverstrikingDividerViewHolder target, Object source) {
    return new OverstrikingDividerViewHolderUnbinder<>(target, finder, source);
  }
}

/*
 * Binds an OnComingViewHolder by handing it, the finder and the source to a new
 * OnComingViewHolderUnbinder, which is returned to the caller.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OnComingViewHolder_ViewBinder implements ViewBinder<OnComingViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OnComingViewHolder target, Object source) {
    return new OnComingViewHolderUnbinder<>(target, finder, source);
  }
}

/*
 * Registers SingleImageViewHolder with ButterKnife: bind passes the target holder, the finder and
 * the source view to a new SingleImageViewHolderUnbinder and returns it as this holder's Unbinder.
 */
package com.galdeza.goldenline.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SingleImageViewRecyclerViewAdapter$SingleImageViewHolder_ViewBinder
    implements ViewBinder<SingleImageViewRecyclerViewAdapter.SingleImageViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SingleImageViewRecyclerViewAdapter.SingleImageViewHolder target,
      Object source) {
    return new SingleImageViewHolderUnbinder<>(target, finder, source);
  }
}

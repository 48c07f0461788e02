package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Connects SubscribeShowInfoVipViewHolder to its unbinder. bind only forwards to createUnbinder.
 */
public final class SubscribeShowInfoVipViewHolder_ViewBinder implements ViewBinder<SubscribeShowInfoVipViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SubscribeShowInfoVipViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, SubscribeShowInfoVipViewHolder target, Object source) {
    // The arguments are passed as target, finder, source.
    return new SubscribeShowInfoVipUnbinder<>(target, finder, source);
  }
}

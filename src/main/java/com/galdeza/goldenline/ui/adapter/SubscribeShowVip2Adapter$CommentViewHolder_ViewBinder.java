/*
 * Registers SubscribeShowVip2Adapter's CommentViewHolder with ButterKnife: bind passes target,
 * finder and source to a new CommentViewHolderUnbinder and returns it.
 */
package com.galdeza.goldenline.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubscribeShowVip2Adapter$CommentViewHolder_ViewBinder
    implements ViewBinder<SubscribeShowVip2Adapter.CommentViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SubscribeShowVip2Adapter.CommentViewHolder target,
      Object source) {
    return new CommentViewHolderUnbinder<>(target, finder, source);
  }
}

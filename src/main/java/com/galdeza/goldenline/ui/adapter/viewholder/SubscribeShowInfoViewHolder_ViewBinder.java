/*
 * ButterKnife binder for SubscribeShowInfoViewHolder: bind hands the finder, holder and source
 * unchanged to createUnbinder, which returns a new SubscribeShowInfoUnbinder built from those same
 * three arguments.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubscribeShowInfoViewHolder_ViewBinder implements ViewBinder<SubscribeShowInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SubscribeShowInfoViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, SubscribeShowInfoViewHolder target, Object source) {
    return new SubscribeShowInfoUnbinder<>(target, finder, source);
  }
}

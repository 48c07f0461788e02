/*
 * Meets ButterKnife's ViewBinder contract for SingleButtonViewHolder: bind forwards to
 * createUnbinder, which returns a new SingleButtonViewHolder_Unbinder wrapping the target holder,
 * the finder and the source.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SingleButtonViewHolder_ViewBinder implements ViewBinder<SingleButtonViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final SingleButtonViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, final SingleButtonViewHolder target, Object source) {
    return new SingleButtonViewHolder_Unbinder<>(target, finder, source);
  }
}

/*
 * Meets ButterKnife's ViewBinder contract for SingleImageViewHolder: bind forwards to
 * createUnbinder, which returns a new SingleImageViewHolder_Unbinder wrapping the target holder,
 * the finder and the source.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SingleImageViewHolder_ViewBinder implements ViewBinder<SingleImageViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final SingleImageViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, final SingleImageViewHolder target, Object source) {
    return new SingleImageViewHolder_Unbinder<>(target, finder, source);
  }
}

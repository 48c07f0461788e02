/*
 * Meets ButterKnife's ViewBinder contract for RecommendViewHolder; bind delegates to
 * createUnbinder, which wraps the target, finder and source in a new RecommendViewHolder_Unbinder.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendViewHolder_ViewBinder implements ViewBinder<RecommendViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final RecommendViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, final RecommendViewHolder target, Object source) {
    return new RecommendViewHolder_Unbinder<>(target, finder, source);
  }
}

/*
 * Connects RecommendLiveShowViewHolder to ButterKnife's ViewBinder contract: bind hands the
 * finder, target holder and source to createUnbinder, which returns a new
 * RecommendLiveShowViewHolder_Unbinder built from them.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendLiveShowViewHolder_ViewBinder implements ViewBinder<RecommendLiveShowViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final RecommendLiveShowViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, final RecommendLiveShowViewHolder target, Object source) {
    return new RecommendLiveShowViewHolder_Unbinder<>(target, finder, source);
  }
}

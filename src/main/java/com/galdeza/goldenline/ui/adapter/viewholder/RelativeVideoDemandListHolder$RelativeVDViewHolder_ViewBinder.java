/*
 * Meets ButterKnife's ViewBinder contract for the nested RelativeVDViewHolder. bind passes finder,
 * target and source to createUnbinder, which returns a new RelativeVDViewHolder_Unbinder holding
 * the target and the finder and source it was given.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelativeVideoDemandListHolder$RelativeVDViewHolder_ViewBinder implements ViewBinder<RelativeVideoDemandListHolder.RelativeVDViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final RelativeVideoDemandListHolder.RelativeVDViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, final RelativeVideoDemandListHolder.RelativeVDViewHolder target, Object source) {
    return new RelativeVDViewHolder_Unbinder<>(target, finder, source);
  }
}

/*
 * Meets ButterKnife's ViewBinder contract for RelativeVideoDemandListHolder: bind forwards to
 * createUnbinder, which returns a new RelativeVideoDemandListHolder_Unbinder built from the target
 * holder, the finder and the source.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelativeVideoDemandListHolder_ViewBinder implements ViewBinder<RelativeVideoDemandListHolder> {
  @Override
  public Unbinder bind(final Finder finder, final RelativeVideoDemandListHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, final RelativeVideoDemandListHolder target, Object source) {
    return new RelativeVideoDemandListHolder_Unbinder<>(target, finder, source);
  }
}

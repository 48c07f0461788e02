/*
 * ButterKnife binder for TheatreBasicInfoViewHolder: bind forwards the finder, holder and source
 * to createUnbinder, which returns a new TheatreBasicInfoUnbinder built from them.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TheatreBasicInfoViewHolder_ViewBinder implements ViewBinder<TheatreBasicInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TheatreBasicInfoViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, TheatreBasicInfoViewHolder target, Object source) {
    return new TheatreBasicInfoUnbinder<>(target, finder, source);
  }
}

/*
 * Hooks IntensityListViewHolder into ButterKnife's binder lookup by casting the target and handing
 * it, with finder and source, to a new IntensityListViewHolderUnbinder.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntensityListViewHolder_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // Throws ClassCastException if the target is not an IntensityListViewHolder.
    return createUnbinder(finder, (IntensityListViewHolder) target, source);
  }

  public Unbinder createUnbinder(Finder finder, IntensityListViewHolder target,
      Object source) {
    return new IntensityListViewHolderUnbinder<>(target, finder, source);
  }
}

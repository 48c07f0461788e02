/*
 * Hooks IntensityViewHolder into ButterKnife's binder lookup by casting the target and handing it,
 * with finder and source, to a new IntensityViewHolderUnbinder.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntensityViewHolder_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // Throws ClassCastException if the target is not an IntensityViewHolder.
    return createUnbinder(finder, (IntensityViewHolder) target, source);
  }

  public Unbinder createUnbinder(Finder finder, IntensityViewHolder target,
      Object source) {
    return new IntensityViewHolderUnbinder<>(target, finder, source);
  }
}

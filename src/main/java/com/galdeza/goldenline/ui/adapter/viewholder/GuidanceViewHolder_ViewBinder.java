/*
 * Hooks GuidanceViewHolder into ButterKnife's binder lookup by casting the target and handing it,
 * with finder and source, to a new GuidanceViewHolderUnbinder.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuidanceViewHolder_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // Throws ClassCastException if the target is not a GuidanceViewHolder.
    return createUnbinder(finder, (GuidanceViewHolder) target, source);
  }

  public Unbinder createUnbinder(Finder finder, GuidanceViewHolder target,
      Object source) {
    return new GuidanceViewHolderUnbinder<>(target, finder, source);
  }
}

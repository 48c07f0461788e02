/*
 * Hooks InterActionGridViewHolder into ButterKnife's binder lookup by casting the target and
 * handing it, with finder and source, to a new InterActionGridViewHolderUnbinder.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InterActionGridViewHolder_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // Throws ClassCastException if the target is not an InterActionGridViewHolder.
    return createUnbinder(finder, (InterActionGridViewHolder) target, source);
  }

  public Unbinder createUnbinder(Finder finder, InterActionGridViewHolder target,
      Object source) {
    return new InterActionGridViewHolderUnbinder<>(target, finder, source);
  }
}

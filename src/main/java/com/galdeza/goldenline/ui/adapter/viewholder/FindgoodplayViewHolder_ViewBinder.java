/*
 * Hooks FindgoodplayViewHolder into ButterKnife's binder lookup by casting the target and handing
 * it, with finder and source, to a new FindgoodplayViewHolderUnbinder.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindgoodplayViewHolder_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // Throws ClassCastException if the target is not a FindgoodplayViewHolder.
    return createUnbinder(finder, (FindgoodplayViewHolder) target, source);
  }

  public Unbinder createUnbinder(Finder finder, FindgoodplayViewHolder target,
      Object source) {
    return new FindgoodplayViewHolderUnbinder<>(target, finder, source);
  }
}

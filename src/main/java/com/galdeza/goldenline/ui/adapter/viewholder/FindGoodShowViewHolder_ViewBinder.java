/*
 * Hooks FindGoodShowViewHolder into ButterKnife's binder lookup by casting the target and handing
 * it, with finder and source, to a new FindGoodShowViewHolderUnbinder.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindGoodShowViewHolder_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // Throws ClassCastException if the target is not a FindGoodShowViewHolder.
    return createUnbinder(finder, (FindGoodShowViewHolder) target, source);
  }

  public Unbinder createUnbinder(Finder finder, FindGoodShowViewHolder target,
      Object source) {
    return new FindGoodShowViewHolderUnbinder<>(target, finder, source);
  }
}

/*
 * Hooks DividerViewHolder into ButterKnife's binder lookup: bind casts the target and passes it,
 * the finder and the source to a new DividerViewHolderUnbinder.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DividerViewHolder_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // A target of any other type fails here with ClassCastException.
    return createUnbinder(finder, (DividerViewHolder) target, source);
  }

  public Unbinder createUnbinder(Finder finder, DividerViewHolder target,
      Object source) {
    return new DividerViewHolderUnbinder<>(target, finder, source);
  }
}

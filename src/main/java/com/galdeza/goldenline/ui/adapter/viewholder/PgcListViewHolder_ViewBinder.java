/*
 * Binds a PgcListViewHolder by handing it, the finder and the source to a new
 * PgcListViewHolderUnbinder, which is returned to the caller.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PgcListViewHolder_ViewBinder implements ViewBinder<PgcListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PgcListViewHolder target, Object source) {
    return new PgcListViewHolderUnbinder<>(target, finder, source);
  }
}

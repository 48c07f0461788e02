/*
 * Butter Knife binder for IntensityListAdapter.TitleViewHolder; bind returns a
 * TitleViewHolderUnbinder built from the target, finder and source.
 */
package com.galdeza.goldenline.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntensityListAdapter$TitleViewHolder_ViewBinder implements ViewBinder<IntensityListAdapter.TitleViewHolder> {
  @Override
  public Unbinder bind(Finder finder, IntensityListAdapter.TitleViewHolder target, Object source) {
    return new TitleViewHolderUnbinder<>(target, finder, source);
  }
}

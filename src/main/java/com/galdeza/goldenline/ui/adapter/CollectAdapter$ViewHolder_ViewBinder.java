/*
 * Lets ButterKnife bind the views of a CollectAdapter.ViewHolder by handing back a new
 * CollectAdapter$ViewHolder_ViewBinding built from the target, finder and source.
 */
package com.galdeza.goldenline.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectAdapter$ViewHolder_ViewBinder implements ViewBinder<CollectAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CollectAdapter.ViewHolder target, Object source) {
    return new CollectAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

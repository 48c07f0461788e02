/*
 * Links OrderedNumAdapter.ViewHolder to ButterKnife. bind hands its arguments straight to
 * createUnbinder, which builds the matching _ViewBinding from the target, finder and source and
 * returns it as the Unbinder that later undoes those view bindings.
 */
package com.galdeza.goldenline.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderedNumAdapter$ViewHolder_ViewBinder implements ViewBinder<OrderedNumAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OrderedNumAdapter.ViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, OrderedNumAdapter.ViewHolder target, Object source) {
    return new com.galdeza.goldenline.ui.adapter.OrderedNumAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}

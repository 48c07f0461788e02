/*
 * Builds an OrderInfoDialog_ViewBinding from the dialog, the finder and the source, and returns it
 * as the Unbinder.
 */
package com.galdeza.goldenline.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderInfoDialog_ViewBinder implements ViewBinder<OrderInfoDialog> {
  @Override
  public Unbinder bind(Finder finder, OrderInfoDialog target, Object source) {
    return new OrderInfoDialog_ViewBinding<>(target, finder, source);
  }
}

/*
 * Connects VipCentreActivity to Butter Knife's ViewBinder: bind casts the untyped target to
 * VipCentreActivity and passes it, with finder and source, to createUnbinder, which returns a
 * VipCentreUnbinder.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipCentreActivity_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (VipCentreActivity) target, source);
  }

  public Unbinder createUnbinder(final Finder finder,
      final VipCentreActivity target, Object source) {
    return new VipCentreUnbinder<VipCentreActivity>(target, finder, source);
  }
}

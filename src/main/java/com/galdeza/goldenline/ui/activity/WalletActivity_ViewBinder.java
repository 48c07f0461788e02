/*
 * Ties WalletActivity into Butter Knife's ViewBinder lookup: bind casts the target to
 * WalletActivity, and createUnbinder builds a WalletUnbinder over the target, finder and source.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WalletActivity_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (WalletActivity) target, source);
  }

  public Unbinder createUnbinder(final Finder finder,
      final WalletActivity target, Object source) {
    return new WalletUnbinder<WalletActivity>(target, finder, source);
  }
}

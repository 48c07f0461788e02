/*
 * Plugs WalletTransactionRecordActivity into Butter Knife's ViewBinder interface. bind casts the
 * generic target to that activity, which throws ClassCastException for any other type, and
 * createUnbinder wraps target, finder and source in a WalletRecordUnbinder.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WalletTransactionRecordActivity_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (WalletTransactionRecordActivity) target, source);
  }

  public Unbinder createUnbinder(final Finder finder,
      final WalletTransactionRecordActivity target, Object source) {
    return new WalletRecordUnbinder<WalletTransactionRecordActivity>(target, finder, source);
  }
}

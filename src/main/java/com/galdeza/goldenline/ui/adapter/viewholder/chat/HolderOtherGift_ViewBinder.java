/*
 * Butter Knife view binder for HolderOtherGift: bind forwards to createUnbinder, which builds a
 * HolderOtherGiftUnbinder from the target, finder and source and returns it as the Unbinder the
 * caller keeps to release the bindings.
 */
package com.galdeza.goldenline.ui.adapter.viewholder.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class HolderOtherGift_ViewBinder implements ViewBinder<HolderOtherGift> {
  @Override public Unbinder bind(Finder finder, HolderOtherGift target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, HolderOtherGift target, Object source) {
    return new HolderOtherGiftUnbinder<>(target, finder, source);
  }
}

/*
 * ButterKnife binder for HolderChatGift: bind forwards to createUnbinder, which returns a new
 * ChatGiftUnbinder built from the same arguments.
 */
package com.galdeza.goldenline.ui.adapter.viewholder.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HolderChatGift_ViewBinder implements ViewBinder<HolderChatGift> {
  @Override
  public Unbinder bind(Finder finder, HolderChatGift target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      HolderChatGift target, Object source) {
    return new ChatGiftUnbinder<>(target, finder, source);
  }
}

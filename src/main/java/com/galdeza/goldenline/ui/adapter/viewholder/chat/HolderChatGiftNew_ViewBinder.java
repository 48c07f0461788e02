/*
 * ButterKnife binder for HolderChatGiftNew: bind passes its arguments unchanged to createUnbinder,
 * which returns a new ChatGiftNewUnbinder built from them.
 */
package com.galdeza.goldenline.ui.adapter.viewholder.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HolderChatGiftNew_ViewBinder implements ViewBinder<HolderChatGiftNew> {
  @Override
  public Unbinder bind(Finder finder, HolderChatGiftNew target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      HolderChatGiftNew target, Object source) {
    return new ChatGiftNewUnbinder<>(target, finder, source);
  }
}

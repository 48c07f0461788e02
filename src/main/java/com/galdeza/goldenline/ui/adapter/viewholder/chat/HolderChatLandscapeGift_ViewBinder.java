/*
 * ButterKnife binder for HolderChatLandscapeGift: bind forwards to createUnbinder, which returns a
 * new ChatLandscapeGiftUnbinder built from the same three arguments.
 */
package com.galdeza.goldenline.ui.adapter.viewholder.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HolderChatLandscapeGift_ViewBinder implements ViewBinder<HolderChatLandscapeGift> {
  @Override
  public Unbinder bind(Finder finder, HolderChatLandscapeGift target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      HolderChatLandscapeGift target, Object source) {
    return new ChatLandscapeGiftUnbinder<>(target, finder, source);
  }
}

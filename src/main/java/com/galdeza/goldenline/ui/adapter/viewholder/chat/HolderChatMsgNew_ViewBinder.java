/*
 * ButterKnife binder for HolderChatMsgNew: bind passes its arguments to createUnbinder, which
 * returns a new ChatMsgNewUnbinder built from them.
 */
package com.galdeza.goldenline.ui.adapter.viewholder.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HolderChatMsgNew_ViewBinder implements ViewBinder<HolderChatMsgNew> {
  @Override
  public Unbinder bind(Finder finder, HolderChatMsgNew target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      HolderChatMsgNew target, Object source) {
    return new ChatMsgNewUnbinder<>(target, finder, source);
  }
}

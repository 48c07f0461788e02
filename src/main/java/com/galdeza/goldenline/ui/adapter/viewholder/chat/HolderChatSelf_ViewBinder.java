/*
 * ButterKnife binder for HolderChatSelf: bind forwards to createUnbinder, which returns a new
 * ChatSelfUnbinder built from the same arguments.
 */
package com.galdeza.goldenline.ui.adapter.viewholder.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HolderChatSelf_ViewBinder implements ViewBinder<HolderChatSelf> {
  @Override
  public Unbinder bind(Finder finder, HolderChatSelf target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      HolderChatSelf target, Object source) {
    return new ChatSelfUnbinder<>(target, finder, source);
  }
}

/*
 * ButterKnife binder for HolderChatOther: bind forwards to createUnbinder, which returns a new
 * ChatOtherUnbinder built from the same arguments.
 */
package com.galdeza.goldenline.ui.adapter.viewholder.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HolderChatOther_ViewBinder implements ViewBinder<HolderChatOther> {
  @Override
  public Unbinder bind(Finder finder, HolderChatOther target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      HolderChatOther target, Object source) {
    return new ChatOtherUnbinder<>(target, finder, source);
  }
}

/*
 * Butter Knife binder for ChatRoomAdapter.ChatViewGiftHolder: bind returns a new
 * ChatViewGiftHolderUnbinder made from the target, finder and source.
 */
package com.galdeza.goldenline.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatRoomAdapter$ChatViewGiftHolder_ViewBinder
    implements ViewBinder<ChatRoomAdapter.ChatViewGiftHolder> {
  @Override
  public Unbinder bind(Finder finder, final ChatRoomAdapter.ChatViewGiftHolder target,
      Object source) {
    return new ChatViewGiftHolderUnbinder<>(target, finder, source);
  }
}

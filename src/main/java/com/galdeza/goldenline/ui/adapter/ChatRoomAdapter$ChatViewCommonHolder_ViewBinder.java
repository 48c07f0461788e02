/*
 * Butter Knife binder for ChatRoomAdapter.ChatViewCommonHolder: bind returns a new
 * ChatViewCommonHolderUnbinder built from the target holder, the finder and the source object.
 */
package com.galdeza.goldenline.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatRoomAdapter$ChatViewCommonHolder_ViewBinder
    implements ViewBinder<ChatRoomAdapter.ChatViewCommonHolder> {
  @Override
  public Unbinder bind(Finder finder, final ChatRoomAdapter.ChatViewCommonHolder target,
      Object source) {
    return new ChatViewCommonHolderUnbinder<>(target, finder, source);
  }
}

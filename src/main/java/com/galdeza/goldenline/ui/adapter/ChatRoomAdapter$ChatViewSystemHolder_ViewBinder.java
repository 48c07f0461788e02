/*
 * Butter Knife binder for ChatRoomAdapter.ChatViewSystemHolder: bind returns a new
 * ChatViewSystemHolderUnbinder made from the target, finder and source object.
 */
package com.galdeza.goldenline.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatRoomAdapter$ChatViewSystemHolder_ViewBinder
    implements ViewBinder<ChatRoomAdapter.ChatViewSystemHolder> {
  @Override
  public Unbinder bind(Finder finder, final ChatRoomAdapter.ChatViewSystemHolder target,
      Object source) {
    return new ChatViewSystemHolderUnbinder<>(target, finder, source);
  }
}

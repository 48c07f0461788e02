/*
 * Butter Knife binder for ChatRoomAdapter.ChatViewLandscapeHolder: bind returns a new
 * ChatViewLandscapeHolderUnbinder made from the target, finder and source object.
 */
package com.galdeza.goldenline.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatRoomAdapter$ChatViewLandscapeHolder_ViewBinder
    implements ViewBinder<ChatRoomAdapter.ChatViewLandscapeHolder> {
  @Override
  public Unbinder bind(Finder finder, final ChatRoomAdapter.ChatViewLandscapeHolder target,
      Object source) {
    return new ChatViewLandscapeHolderUnbinder<>(target, finder, source);
  }
}

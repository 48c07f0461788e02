/*
 * Butter Knife view binder for HolderChatWelcome: bind forwards to createUnbinder, which builds a
 * HolderChatWelcomeUnbinder from the target, finder and source and returns it as the Unbinder the
 * caller keeps to release the bindings later.
 */
package com.galdeza.goldenline.ui.adapter.viewholder.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class HolderChatWelcome_ViewBinder implements ViewBinder<HolderChatWelcome> {
  @Override public Unbinder bind(Finder finder, HolderChatWelcome target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, HolderChatWelcome target, Object source) {
    return new HolderChatWelcomeUnbinder<>(target, finder, source);
  }
}

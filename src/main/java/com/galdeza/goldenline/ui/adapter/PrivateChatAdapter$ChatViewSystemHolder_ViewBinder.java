/*
 * Connects PrivateChatAdapter.ChatViewSystemHolder to ButterKnife. bind forwards its arguments to
 * createUnbinder, which builds the matching _ViewBinding from target, finder and source and
 * returns it as the Unbinder.
 */
package com.galdeza.goldenline.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivateChatAdapter$ChatViewSystemHolder_ViewBinder implements ViewBinder<PrivateChatAdapter.ChatViewSystemHolder> {
  @Override
  public Unbinder bind(Finder finder, PrivateChatAdapter.ChatViewSystemHolder target,
      Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, PrivateChatAdapter.ChatViewSystemHolder target,
      Object source) {
    return new PrivateChatAdapter$ChatViewSystemHolder_ViewBinding<>(target, finder, source);
  }
}

/*
 * Connects PrivateChatAdapter.ChatViewReceiverHolder to ButterKnife. bind forwards to
 * createUnbinder, which builds the matching _ViewBinding from target, finder and source and
 * returns it as the Unbinder for those bindings.
 */
package com.galdeza.goldenline.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivateChatAdapter$ChatViewReceiverHolder_ViewBinder implements ViewBinder<PrivateChatAdapter.ChatViewReceiverHolder> {
  @Override
  public Unbinder bind(Finder finder, PrivateChatAdapter.ChatViewReceiverHolder target,
      Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, PrivateChatAdapter.ChatViewReceiverHolder target,
      Object source) {
    return new PrivateChatAdapter$ChatViewReceiverHolder_ViewBinding<>(target, finder, source);
  }
}

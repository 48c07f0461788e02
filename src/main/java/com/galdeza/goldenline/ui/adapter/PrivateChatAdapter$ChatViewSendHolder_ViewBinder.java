/*
 * Connects PrivateChatAdapter.ChatViewSendHolder to ButterKnife. bind forwards to createUnbinder,
 * which constructs the matching _ViewBinding for target and source and returns it as the Unbinder
 * that undoes it.
 */
package com.galdeza.goldenline.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivateChatAdapter$ChatViewSendHolder_ViewBinder implements ViewBinder<PrivateChatAdapter.ChatViewSendHolder> {
  @Override
  public Unbinder bind(Finder finder, PrivateChatAdapter.ChatViewSendHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, PrivateChatAdapter.ChatViewSendHolder target,
      Object source) {
    return new PrivateChatAdapter$ChatViewSendHolder_ViewBinding<>(target, finder, source);
  }
}

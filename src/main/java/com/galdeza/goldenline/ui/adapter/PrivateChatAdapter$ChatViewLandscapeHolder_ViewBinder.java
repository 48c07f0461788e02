/*
 * Connects PrivateChatAdapter.ChatViewLandscapeHolder to ButterKnife. bind passes its arguments
 * unchanged to createUnbinder, which returns a new _ViewBinding for the target and source; that
 * Unbinder later undoes the bindings.
 */
package com.galdeza.goldenline.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivateChatAdapter$ChatViewLandscapeHolder_ViewBinder implements ViewBinder<PrivateChatAdapter.ChatViewLandscapeHolder> {
  @Override
  public Unbinder bind(Finder finder, PrivateChatAdapter.ChatViewLandscapeHolder target,
      Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, PrivateChatAdapter.ChatViewLandscapeHolder target,
      Object source) {
    return new PrivateChatAdapter$ChatViewLandscapeHolder_ViewBinding<>(target, finder, source);
  }
}

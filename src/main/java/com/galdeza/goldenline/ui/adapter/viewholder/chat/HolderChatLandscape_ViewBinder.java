/*
 * ButterKnife binder for HolderChatLandscape: bind passes its arguments to createUnbinder, which
 * returns a new ChatLandscapeUnbinder built from them.
 */
package com.galdeza.goldenline.ui.adapter.viewholder.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HolderChatLandscape_ViewBinder implements ViewBinder<HolderChatLandscape> {
  @Override
  public Unbinder bind(Finder finder, HolderChatLandscape target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      HolderChatLandscape target, Object source) {
    return new ChatLandscapeUnbinder<>(target, finder, source);
  }
}

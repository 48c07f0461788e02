/*
 * ButterKnife view binder for PlayerControllerView. bind delegates to createUnbinder, which
 * returns a new PlayerUnbinder built from the target, the finder and the source.
 */
package com.galdeza.goldenline.ui.widget.player;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayerControllerView_ViewBinder implements ViewBinder<PlayerControllerView> {
  @Override
  public Unbinder bind(Finder finder, PlayerControllerView target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, PlayerControllerView target, Object source) {
    return new PlayerUnbinder<>(target, finder, source);
  }
}

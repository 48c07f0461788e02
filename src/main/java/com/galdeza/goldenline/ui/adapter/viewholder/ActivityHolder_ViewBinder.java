/*
 * ButterKnife ViewBinder for ActivityHolder: bind hands straight to createBinding, which builds an
 * ActivityHolderBinding from the target, finder and source and returns it as the Unbinder.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityHolder_ViewBinder implements ViewBinder<ActivityHolder> {
  @Override
  public Unbinder bind(Finder finder, ActivityHolder target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, ActivityHolder target,
      Object source) {
    return new ActivityHolderBinding<>(target, finder, source);
  }
}

package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for AppointmentHolder. Both methods just return a new
 * AppointmentHolderBinding for the given source.
 */
public final class AppointmentHolder_ViewBinder implements ViewBinder<AppointmentHolder> {
  @Override
  public Unbinder bind(Finder finder, AppointmentHolder target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, AppointmentHolder target,
      Object source) {
    return new AppointmentHolderBinding<>(target, finder, source);
  }
}

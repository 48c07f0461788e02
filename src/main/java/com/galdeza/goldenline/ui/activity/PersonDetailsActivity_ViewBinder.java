/*
 * Connects PersonDetailsActivity to ButterKnife: bind passes straight to createUnbinder, which
 * returns a PersonDetailsActivityUnbinder built from the target, finder and source.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonDetailsActivity_ViewBinder implements ViewBinder<PersonDetailsActivity> {
  @Override public Unbinder bind(Finder finder, PersonDetailsActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
    Finder finder, PersonDetailsActivity target, Object source) {
    return new PersonDetailsActivityUnbinder<>(target, finder, source);
  }
}

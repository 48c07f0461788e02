/*
 * Butter Knife view binder for MyCardPacActivity: bind returns a new MyCardPacActivityBinding
 * built from the target, finder and source.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCardPacActivity_ViewBinder implements ViewBinder<MyCardPacActivity> {
  @Override public Unbinder bind(Finder finder, MyCardPacActivity target, Object source) {
    return new MyCardPacActivityBinding<>(target, finder, source);
  }
}

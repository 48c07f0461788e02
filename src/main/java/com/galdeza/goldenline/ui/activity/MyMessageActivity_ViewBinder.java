/*
 * Butter Knife binder for MyMessageActivity: bind forwards to bindMessage, which returns a new
 * MessageActivityUnbinder made from the target, finder and source.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyMessageActivity_ViewBinder implements ViewBinder<MyMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, MyMessageActivity target, Object source) {
    return bindMessage(finder, target, source);
  }

  public Unbinder bindMessage(Finder finder, MyMessageActivity target, Object source) {
    return new MessageActivityUnbinder<>(target, finder, source);
  }
}

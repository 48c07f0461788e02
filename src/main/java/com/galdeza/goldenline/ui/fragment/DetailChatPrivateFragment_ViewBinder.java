/*
 * Binds a DetailChatPrivateFragment's views by handing target, finder and source to a new
 * DetailChatPrivateFragmentUnbinder, which is returned for unbinding.
 */
package com.galdeza.goldenline.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailChatPrivateFragment_ViewBinder implements ViewBinder<DetailChatPrivateFragment> {
  @Override public Unbinder bind(Finder finder, DetailChatPrivateFragment target, Object source) {
    return new DetailChatPrivateFragmentUnbinder<>(target, finder, source);
  }
}

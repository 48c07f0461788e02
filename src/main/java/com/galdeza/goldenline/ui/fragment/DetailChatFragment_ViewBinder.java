/*
 * Builds a DetailChatFragment_ViewBinding from the fragment, the finder and the source, and
 * returns it as the Unbinder.
 */
package com.galdeza.goldenline.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailChatFragment_ViewBinder implements ViewBinder<DetailChatFragment> {
  @Override
  public Unbinder bind(Finder finder, DetailChatFragment target, Object source) {
    return new DetailChatFragment_ViewBinding<>(target, finder, source);
  }
}

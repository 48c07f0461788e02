/*
 * Butter Knife binder that creates a VideoTypeListFragment_ViewBinding from the fragment, finder
 * and source, which binds the fragment's annotated views.
 */
package com.galdeza.goldenline.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class VideoTypeListFragment_ViewBinder implements ViewBinder<VideoTypeListFragment> {
  @Override
  public Unbinder bind(Finder finder, VideoTypeListFragment target, Object source) {
    return new VideoTypeListFragment_ViewBinding<>(target, finder, source);
  }
}

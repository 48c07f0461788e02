/*
 * A Butter Knife ViewBinder that handles each bind call by creating a new
 * VideoTypePlayerListFragment_ViewBinding from the target, finder and source.
 */
package com.galdeza.goldenline.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoTypePlayerListFragment_ViewBinder implements ViewBinder<VideoTypePlayerListFragment> {
  @Override
  public Unbinder bind(Finder finder, VideoTypePlayerListFragment target, Object source) {
    return new VideoTypePlayerListFragment_ViewBinding<>(target, finder, source);
  }
}

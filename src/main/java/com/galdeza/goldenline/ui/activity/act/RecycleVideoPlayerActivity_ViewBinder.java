/*
 * Connects ButterKnife to the activity: bind delegates to bindActivity, which builds a new
 * RecycleVideoPlayerActivity_ViewBinding from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.galdeza.goldenline.ui.activity.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecycleVideoPlayerActivity_ViewBinder
  implements ViewBinder<RecycleVideoPlayerActivity> {
  @Override
  public Unbinder bind(Finder finder, RecycleVideoPlayerActivity target, Object source) {
    return bindActivity(finder, target, source);
  }
  
  public Unbinder bindActivity(Finder finder, RecycleVideoPlayerActivity target, Object source) {
    return new RecycleVideoPlayerActivity_ViewBinding<RecycleVideoPlayerActivity>(target, finder, source);
  }
}

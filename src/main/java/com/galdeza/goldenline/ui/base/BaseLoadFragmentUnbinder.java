/*
 * Sets BaseLoadFragment's pull layout and empty view from the source, leaving either one null when
 * its id is missing. unbind clears both and the target, so a second unbind throws.
 */
package com.galdeza.goldenline.ui.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.RelativeLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;

/**
 * Binds the views of BaseLoadFragment by id and its click methods; BaseLoadFragment_ViewBinder hands it out.
 */
public class BaseLoadFragmentUnbinder<T extends BaseLoadFragment> implements Unbinder {
  protected T target;

  public BaseLoadFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.mPullToRefreshLayout = finder.findOptionalViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    // If R.id.empty exists it must be a RelativeLayout; any other type fails the cast.
    target.mEmptyView = finder.findOptionalViewAsType(source, R.id.empty, "field 'mEmptyView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mPullToRefreshLayout = null;
    target.mEmptyView = null;
    this.target = null;
  }
}

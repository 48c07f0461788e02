/*
 * Links a LiveShowMoreFragment to its pull-to-refresh list and the frame around it: the
 * constructor stores the three views found by id in the fragment's fields, and unbind nulls them
 * and then target.
 */
package com.galdeza.goldenline.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.FrameLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;

/**
 * Binds the views of LiveShowMoreFragment by id and its click methods; LiveShowMoreFragment_ViewBinder hands it out.
 */
public class LiveShowMoreFragmentUnbinder<T extends LiveShowMoreFragment> implements Unbinder {
  protected T target;

  public LiveShowMoreFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.mReyclerView = finder.findRequiredViewAsType(source, R.id.list, "field 'mReyclerView'", PullableRecyclerView.class);
    target.pullToRefreshLayout = finder.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    // The FrameLayout with id recyclerview_parent goes into layout_parent; like the other lookups,
    // it throws if the layout lacks that id or the view has another class.
    target.layout_parent = finder.findRequiredViewAsType(source, R.id.recyclerview_parent, "field 'layout_parent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mReyclerView = null;
    target.pullToRefreshLayout = null;
    target.layout_parent = null;
    this.target = null;
  }
}

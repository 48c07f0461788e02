/*
 * Links a LiveShowUnOrderFragment to its list and its pull-to-refresh layout when built, and nulls
 * both fields and then target in unbind.
 */
package com.galdeza.goldenline.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;

/**
 * Binds the views of LiveShowUnOrderFragment by id and its click methods; LiveShowUnOrderFragment_ViewBinder hands it out.
 */
public class LiveShowUnOrderFragmentUnbinder<T extends LiveShowUnOrderFragment> implements Unbinder {
  protected T target;

  public LiveShowUnOrderFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", PullableRecyclerView.class);
    // Here R.id.list names the PullToRefreshLayout and the list itself has id recyclerview, the
    // reverse of the fragments that put their list on R.id.list and the layout on pull_to_refresh.
    target.mPullToRefreshLayout = finder.findRequiredViewAsType(source, R.id.list, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRecyclerView = null;
    target.mPullToRefreshLayout = null;
    this.target = null;
  }
}

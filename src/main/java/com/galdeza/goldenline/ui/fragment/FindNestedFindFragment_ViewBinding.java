/*
 * Binds FindNestedFindFragment's pull-to-refresh layout and its PlayerListRecyclerView list, with
 * no click listeners, and clears both fields on unbind.
 */
package com.galdeza.goldenline.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.widget.PlayerListRecyclerView;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;

/**
 * Binds the views of FindNestedFindFragment by id and its click methods; FindNestedFindFragment_ViewBinder hands it out.
 */
public class FindNestedFindFragment_ViewBinding<T extends FindNestedFindFragment> implements Unbinder {
  protected T target;

  public FindNestedFindFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    // Both lookups throw if the id is absent or the view has another type.
    target.pullToRefreshLayout = finder.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", PlayerListRecyclerView.class);
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, because the target is dropped at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.pullToRefreshLayout = null;
    target.recyclerView = null;
    this.target = null;
  }
}

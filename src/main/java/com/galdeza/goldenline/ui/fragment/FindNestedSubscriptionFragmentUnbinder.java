/*
 * Links a FindNestedSubscriptionFragment to two views of its layout: the constructor looks each
 * one up through the Finder and writes it into the fragment's field, and unbind writes null back
 * so the fragment no longer holds them.
 */
package com.galdeza.goldenline.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.widget.PlayerListRecyclerView;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;

/**
 * Binds the views of FindNestedSubscriptionFragment by id and its click methods; FindNestedSubscriptionFragment_ViewBinder hands it out.
 */
public class FindNestedSubscriptionFragmentUnbinder<T extends FindNestedSubscriptionFragment> implements Unbinder {
  protected T target;

  public FindNestedSubscriptionFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.mReyclerView = finder.findRequiredViewAsType(source, R.id.list, "field 'mReyclerView'", PlayerListRecyclerView.class);
    target.pullToRefreshLayout = finder.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: unbind nulls it last, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mReyclerView = null;
    target.pullToRefreshLayout = null;
    this.target = null;
  }
}

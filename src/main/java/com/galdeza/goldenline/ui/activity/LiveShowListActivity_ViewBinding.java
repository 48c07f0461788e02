/*
 * Binds the live show list's refreshable RecyclerView and its pull-to-refresh container on top of
 * the load-activity base binding, and nulls both on unbind before the base unbind runs.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.ui.base.BaseLoadActivityUnbinder;

/**
 * Binds the views of LiveShowListActivity by id and its click methods; LiveShowListActivity_ViewBinder hands it out.
 */
public class LiveShowListActivity_ViewBinding<T extends LiveShowListActivity> extends BaseLoadActivityUnbinder<T> {

  public LiveShowListActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);
    // Uses the shared list and pull_to_refresh ids, so the layout must define both with the app's
    // pullable widget classes.
    target.mReyclerView = finder.findRequiredViewAsType(source, R.id.list, "field 'mReyclerView'", PullableRecyclerView.class);
    target.pullToRefreshLayout = finder.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    target.mReyclerView = null;
    target.pullToRefreshLayout = null;
    super.unbind();
  }
}

/*
 * Wires the empty-state view, the pullable list and its refresh layout of a PlayBackListActivity
 * to fields, once the BaseLoadActivityUnbinder constructor has run. unbind mirrors this by nulling
 * the three fields first and calling the base unbind last.
 */
package com.galdeza.goldenline.ui.activity;

import android.view.View;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.ui.base.BaseLoadActivityUnbinder;

/**
 * Binds the views of PlayBackListActivity by id and its click methods; PlayBackListActivity_ViewBinder hands it out.
 */
public class PlayBackListActivityUnbinder<T extends PlayBackListActivity> extends BaseLoadActivityUnbinder<T> {

  public PlayBackListActivityUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    // mEmptyView is typed as plain View, so a view of any class may carry the id empty.
    target.mEmptyView = finder.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", View.class);
    // The field spelled mReyclerView takes id list and must be a PullableRecyclerView.
    target.mReyclerView = finder.findRequiredViewAsType(source, R.id.list, "field 'mReyclerView'", PullableRecyclerView.class);
    target.pullToRefreshLayout = finder.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    target.mEmptyView = null;
    target.mReyclerView = null;
    target.pullToRefreshLayout = null;
    super.unbind();
  }
}

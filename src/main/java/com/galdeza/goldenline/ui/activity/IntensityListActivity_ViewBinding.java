/*
 * Binds the intensity list screen's two empty-state views, refreshable list, player container and
 * header grid on top of the load-activity base binding. unbind nulls all six fields before calling
 * the base unbind.
 */
package com.galdeza.goldenline.ui.activity;

import android.view.View;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.GridView;
import android.widget.LinearLayout;
import com.galdeza.goldenline.ui.widget.PlayerListLayoutParent;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.ui.base.BaseLoadActivityUnbinder;

/**
 * Binds the views of IntensityListActivity by id and its click methods; IntensityListActivity_ViewBinder hands it out.
 */
public class IntensityListActivity_ViewBinding<T extends IntensityListActivity> extends BaseLoadActivityUnbinder<T> {

  public IntensityListActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);
    // mEmptyView is checked only as View and empty_load as a LinearLayout. Both are required, so
    // the layout must include both empty-state views even when the list has data.
    target.mEmptyView = finder.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", View.class);
    target.mReyclerView = finder.findRequiredViewAsType(source, R.id.list, "field 'mReyclerView'", PullableRecyclerView.class);
    target.empty_load = finder.findRequiredViewAsType(source, R.id.empty_load, "field 'empty_load'", LinearLayout.class);
    target.pullToRefreshLayout = finder.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.playerLayout = finder.findRequiredViewAsType(source, R.id.playerLayout, "field 'playerLayout'", PlayerListLayoutParent.class);
    // grid_head reads intensitylist_grid; the field and id names differ, so look it up by id when
    // editing the layout.
    target.grid_head = finder.findRequiredViewAsType(source, R.id.intensitylist_grid, "field 'grid_head'", GridView.class);
  }

  @Override
  public void unbind() {
    // Nothing but fields was bound, so nulling them is the whole cleanup before the base unbind.
    T target = this.target;
    target.mEmptyView = null;
    target.mReyclerView = null;
    target.empty_load = null;
    target.pullToRefreshLayout = null;
    target.playerLayout = null;
    target.grid_head = null;
    super.unbind();
  }
}

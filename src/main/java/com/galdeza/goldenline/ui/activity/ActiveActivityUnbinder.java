/*
 * Binds ActiveActivity's pull-to-refresh layout, its empty-state image and its list, on top of
 * whatever BaseLoadActivityUnbinder binds. unbind clears the same three fields before the base
 * class unbinds.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.ui.base.BaseLoadActivityUnbinder;

/**
 * Binds the views of ActiveActivity by id and its click methods; ActiveActivity_ViewBinder hands it out.
 */
public class ActiveActivityUnbinder<T extends ActiveActivity> extends BaseLoadActivityUnbinder<T> {

  public ActiveActivityUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    target.pull_to_refresh = finder.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshLayout.class);
    target.no_active = finder.findRequiredViewAsType(source, R.id.no_active, "field 'no_active'", ImageView.class);
    // The field recyclerView is bound to R.id.list, not to an id of its own name, so the layout's
    // list view must carry that id and be a PullableRecyclerView.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", PullableRecyclerView.class);
  }

  /**
   * Only the fields set in the constructor are cleared here; the load views belong to the base
   * class's unbind.
   */
  @Override
  public void unbind() {
    T target = this.target;
    target.pull_to_refresh = null;
    target.no_active = null;
    target.recyclerView = null;
    super.unbind();
  }
}

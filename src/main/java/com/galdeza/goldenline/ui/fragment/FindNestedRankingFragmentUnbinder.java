/*
 * Binds FindNestedRankingFragment's list, its pull-to-refresh layout, the rule text and a linear
 * layout, on top of what BaseLoadFragmentUnbinder binds. The base constructor runs first.
 */
package com.galdeza.goldenline.ui.fragment;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.ui.base.BaseLoadFragmentUnbinder;

/**
 * Binds the views of FindNestedRankingFragment by id and its click methods; FindNestedRankingFragment_ViewBinder hands it out.
 */
public class FindNestedRankingFragmentUnbinder<T extends FindNestedRankingFragment> extends BaseLoadFragmentUnbinder<T> {

  public FindNestedRankingFragmentUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    // The list is typed as PullableRecyclerView here, so a layout whose list view is of another
    // type makes the lookup throw.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", PullableRecyclerView.class);
    target.pull_to_refresh = finder.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshLayout.class);
    target.tv_button_rule = finder.findRequiredViewAsType(source, R.id.tv_button_rule, "field 'tv_button_rule'", TextView.class);
    target.linear_addvp_phb = finder.findRequiredViewAsType(source, R.id.linear_addvp_phb, "field 'linear_addvp_phb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // This class's four fields are cleared while the target is still held, then super.unbind
    // finishes the work.
    T target = this.target;
    target.recyclerView = null;
    target.pull_to_refresh = null;
    target.tv_button_rule = null;
    target.linear_addvp_phb = null;
    super.unbind();
  }
}

/*
 * Links an OperasListFragment to its single list view, a PlayerListRecyclerView with id list, when
 * built, and sets that field and then target to null in unbind.
 */
package com.galdeza.goldenline.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.widget.PlayerListRecyclerView;

/**
 * Binds the views of OperasListFragment by id and its click methods; OperasListFragment_ViewBinder hands it out.
 */
public class OperasListFragmentUnbinder<T extends OperasListFragment> implements Unbinder {
  protected T target;

  public OperasListFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.mReyclerView = finder.findRequiredViewAsType(source, R.id.list, "field 'mReyclerView'", PlayerListRecyclerView.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mReyclerView = null;
    this.target = null;
  }
}

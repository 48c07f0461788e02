/*
 * Binds mRecyclerView after the base binder's fields and clears it in unbind once the base has
 * cleared its own.
 */
package com.galdeza.goldenline.ui.fragment;

import android.view.View;

import com.galdeza.goldenline.R;

public class TodayLiveFragment$$ViewBinder<T extends TodayLiveFragment>
    extends com.galdeza.goldenline.ui.base.BaseLoadFragment$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target,
      Object source) {
    super.bind(finder, target, source);

    View view;
    // ButterKnife throws when the id is absent, quoting this field description in its error.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView =
        finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
  }
}

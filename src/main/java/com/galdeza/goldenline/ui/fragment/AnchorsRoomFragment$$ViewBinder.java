/*
 * Extends the BaseLoadFragment binder, so the base class's views are bound before mRecyclerView.
 * On unbind the superclass clears its fields first, then mRecyclerView is nulled.
 */
package com.galdeza.goldenline.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class AnchorsRoomFragment$$ViewBinder<T extends com.galdeza.goldenline.ui.fragment.AnchorsRoomFragment> extends com.galdeza.goldenline.ui.base.BaseLoadFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131624515, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131624515, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
  }
}

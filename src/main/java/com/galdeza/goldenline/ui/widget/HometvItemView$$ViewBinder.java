/*
 * Binds the RecyclerView field of a HometvItemView from the given source and nulls it on unbind; a
 * missing view or a wrong type fails with the quoted field name.
 */
package com.galdeza.goldenline.ui.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class HometvItemView$$ViewBinder<T extends HometvItemView> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624517, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131624517, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}

/*
 * Binds the search screen's grid view. After the BaseActivity binder runs, bind finds the required
 * view by id and casts it into mGridView; unbind clears that one field after the parent.
 */
package com.galdeza.goldenline.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class SearchAcitvity$$ViewBinder<T extends com.galdeza.goldenline.ui.SearchAcitvity>
        extends com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131624197, "field 'mGridView'");
    target.mGridView = finder.castView(view, 2131624197, "field 'mGridView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mGridView = null;
  }
}

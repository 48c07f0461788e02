/*
 * Binds the GridLayout field of a HomeProgramItemView from the given source and clears it on
 * unbind; the lookup fails with the quoted field name if the view is absent or not of that type.
 */
package com.galdeza.goldenline.ui.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class HomeProgramItemView$$ViewBinder<T extends HomeProgramItemView> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624141, "field 'mGridView'");
    target.mGridView = finder.castView(view, 2131624141, "field 'mGridView'");
  }

  @Override public void unbind(T target) {
    target.mGridView = null;
  }
}

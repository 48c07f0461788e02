/*
 * ButterKnife binder for VipProgramItemView: bind finds the required view by resource id in the
 * source, casts it into mGridView and fails if it is missing, while unbind clears the field.
 */
package com.galdeza.goldenline.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

public class VipProgramItemView$$ViewBinder<T extends com.galdeza.goldenline.ui.widget.VipProgramItemView> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624141, "field 'mGridView'");
    target.mGridView = finder.castView(view, 2131624141, "field 'mGridView'");
  }

  @Override public void unbind(T target) {
    target.mGridView = null;
  }
}

/*
 * Binds only the back button and the right header text of ClassificationActivity, after the base
 * binder runs, and unbind nulls both. The grid and scroll view are not bound here and are looked
 * up with findViewById instead.
 */
package com.galdeza.goldenline.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder;

public class ClassificationActivity$$ViewBinder<T extends ClassificationActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131624510, "field 'mBack'");
    target.mBack = finder.castView(view, 2131624510, "field 'mBack'");
    view = finder.findRequiredView(source, 2131624509, "field 'Edit'");
    target.Edit = finder.castView(view, 2131624509, "field 'Edit'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mBack = null;
    target.Edit = null;
  }
}

/*
 * Copies four required views from the source into AboutActivity's fields by resource id, once the
 * base binder has bound its own fields, and unbind nulls the same four after the base class clears
 * its fields. The quoted field description goes into the error raised when a view is missing or of
 * the wrong type.
 */
package com.galdeza.goldenline.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder;

public class AboutActivity$$ViewBinder<T extends AboutActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131624510, "field 'mBack'");
    target.mBack = finder.castView(view, 2131624510, "field 'mBack'");
    view = finder.findRequiredView(source, 2131624508, "field 'mTitle'");
    target.mTitle = finder.castView(view, 2131624508, "field 'mTitle'");
    view = finder.findRequiredView(source, 2131624509, "field 'Edit'");
    target.Edit = finder.castView(view, 2131624509, "field 'Edit'");
    view = finder.findRequiredView(source, 2131624065, "field 'appVersion'");
    target.appVersion = finder.castView(view, 2131624065, "field 'appVersion'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mBack = null;
    target.mTitle = null;
    target.Edit = null;
    target.appVersion = null;
  }
}

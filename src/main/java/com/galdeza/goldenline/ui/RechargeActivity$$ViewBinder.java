/*
 * Binds the recharge-record screen's back button, title, edit toggle, delete bar with its
 * select-all and delete buttons, and record list into RechargeActivity's fields. This runs after
 * BaseLoadActivity's binder, and unbind nulls the same fields after the base unbind. Each lookup
 * uses Finder.findRequiredView with the quoted field name as the error description, then castView
 * to the field's type.
 */
package com.galdeza.goldenline.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class RechargeActivity$$ViewBinder<T extends com.galdeza.goldenline.ui.RechargeActivity> extends com.galdeza.goldenline.ui.base.BaseLoadActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // Base-class views are bound before these seven, so the base binder's fields are already set
    // when this one runs.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131624510, "field 'mBack'");
    target.mBack = finder.castView(view, 2131624510, "field 'mBack'");
    view = finder.findRequiredView(source, 2131624508, "field 'mTitle'");
    target.mTitle = finder.castView(view, 2131624508, "field 'mTitle'");
    view = finder.findRequiredView(source, 2131624509, "field 'menu_edit'");
    target.menu_edit = finder.castView(view, 2131624509, "field 'menu_edit'");
    view = finder.findRequiredView(source, 2131624240, "field 'linear_delete_layout'");
    target.linear_delete_layout = finder.castView(view, 2131624240, "field 'linear_delete_layout'");
    view = finder.findRequiredView(source, 2131624241, "field 'select_all'");
    target.select_all = finder.castView(view, 2131624241, "field 'select_all'");
    view = finder.findRequiredView(source, 2131624242, "field 'delete'");
    target.delete = finder.castView(view, 2131624242, "field 'delete'");
    view = finder.findRequiredView(source, 2131624137, "field 'mList'");
    target.mList = finder.castView(view, 2131624137, "field 'mList'");
  }

  /**
   * Mirrors bind: base fields are released first, then each of the seven fields here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mBack = null;
    target.mTitle = null;
    target.menu_edit = null;
    target.linear_delete_layout = null;
    target.select_all = null;
    target.delete = null;
    target.mList = null;
  }
}

/*
 * Wires the QR code screen's views into QrCodeActivity's fields after the base binder has run, and
 * clears the same fields on unbind. Each field is found by its numeric view id through
 * ButterKnife's Finder, which raises an error naming the quoted field if the view is missing. The
 * view is then cast to the field's declared type.
 */
package com.galdeza.goldenline.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class QrCodeActivity$$ViewBinder<T extends com.galdeza.goldenline.ui.QrCodeActivity> extends com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // Base-class fields are bound first, then the eight fields below.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131624510, "field 'mBack'");
    target.mBack = finder.castView(view, 2131624510, "field 'mBack'");
    view = finder.findRequiredView(source, 2131624508, "field 'mTitle'");
    target.mTitle = finder.castView(view, 2131624508, "field 'mTitle'");
    view = finder.findRequiredView(source, 2131624511, "field 'mSearch'");
    target.mSearch = finder.castView(view, 2131624511, "field 'mSearch'");
    view = finder.findRequiredView(source, 2131624167, "field 'userLogo'");
    target.userLogo = finder.castView(view, 2131624167, "field 'userLogo'");
    view = finder.findRequiredView(source, 2131624163, "field 'userName'");
    target.userName = finder.castView(view, 2131624163, "field 'userName'");
    view = finder.findRequiredView(source, 2131624164, "field 'userAddress'");
    target.userAddress = finder.castView(view, 2131624164, "field 'userAddress'");
    view = finder.findRequiredView(source, 2131624165, "field 'rl'");
    target.rl = finder.castView(view, 2131624165, "field 'rl'");
    view = finder.findRequiredView(source, 2131624166, "field 'img_qr'");
    target.img_qr = finder.castView(view, 2131624166, "field 'img_qr'");
  }

  /**
   * The base unbind runs first; nulling each bound field then drops this activity's references to
   * its views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mBack = null;
    target.mTitle = null;
    target.mSearch = null;
    target.userLogo = null;
    target.userName = null;
    target.userAddress = null;
    target.rl = null;
    target.img_qr = null;
  }
}

/*
 * Attaches VerifyPhoneNumActivity's seven @Bind fields. bind first lets the parent binder handle
 * inherited fields, then looks up each view in source by resource id, casts it to the field's
 * declared type and assigns it; unbind calls the parent and then nulls the same seven fields so
 * the activity no longer holds its views.
 */
package com.galdeza.goldenline.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder;

public class VerifyPhoneNumActivity$$ViewBinder<T extends VerifyPhoneNumActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Every lookup is required, so a layout lacking any of these ids makes binding fail with the
    // quoted field description instead of leaving a null field.
    view = finder.findRequiredView(source, 2131624508, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131624508, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131624509, "field 'menuTitle'");
    target.menuTitle = finder.castView(view, 2131624509, "field 'menuTitle'");
    view = finder.findRequiredView(source, 2131624510, "field 'mBack'");
    target.mBack = finder.castView(view, 2131624510, "field 'mBack'");
    view = finder.findRequiredView(source, 2131624223, "field 'PhoneNum'");
    target.PhoneNum = finder.castView(view, 2131624223, "field 'PhoneNum'");
    view = finder.findRequiredView(source, 2131624189, "field 'imgbtn_getCode'");
    target.imgbtn_getCode = finder.castView(view, 2131624189, "field 'imgbtn_getCode'");
    view = finder.findRequiredView(source, 2131624194, "field 'img_sure'");
    target.img_sure = finder.castView(view, 2131624194, "field 'img_sure'");
    view = finder.findRequiredView(source, 2131624190, "field 'et_verificationCode'");
    target.et_verificationCode = finder.castView(view, 2131624190, "field 'et_verificationCode'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvTitle = null;
    target.menuTitle = null;
    target.mBack = null;
    target.PhoneNum = null;
    target.imgbtn_getCode = null;
    target.img_sure = null;
    target.et_verificationCode = null;
  }
}

/*
 * Binds the reset-password screen's eleven views into ResetPwdActivity's fields after
 * BaseActivity's binder runs. These are the title, the title-bar icon and back button, and the
 * first panel with its phone field, code button, code field and next button. They also include the
 * second panel with its new-password field and confirm button. Each lookup uses
 * Finder.findRequiredView with the field name as the error description, then castView to the
 * field's type, so a missing view or a type mismatch fails at bind time. Unbind nulls the same
 * eleven fields after the base unbind.
 */
package com.galdeza.goldenline.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class ResetPwdActivity$$ViewBinder<T extends com.galdeza.goldenline.ui.ResetPwdActivity> extends com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // Base-class fields are bound before the eleven here.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131624508, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131624508, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131624511, "field 'movie_icon'");
    target.movie_icon = finder.castView(view, 2131624511, "field 'movie_icon'");
    view = finder.findRequiredView(source, 2131624510, "field 'mBack'");
    target.mBack = finder.castView(view, 2131624510, "field 'mBack'");
    view = finder.findRequiredView(source, 2131624187, "field 'llReset1'");
    target.llReset1 = finder.castView(view, 2131624187, "field 'llReset1'");
    view = finder.findRequiredView(source, 2131624188, "field 'et_bindingPhone'");
    target.et_bindingPhone = finder.castView(view, 2131624188, "field 'et_bindingPhone'");
    view = finder.findRequiredView(source, 2131624189, "field 'imgbtn_getCode'");
    target.imgbtn_getCode = finder.castView(view, 2131624189, "field 'imgbtn_getCode'");
    view = finder.findRequiredView(source, 2131624190, "field 'et_verificationCode'");
    target.et_verificationCode = finder.castView(view, 2131624190, "field 'et_verificationCode'");
    view = finder.findRequiredView(source, 2131624191, "field 'img_next_steps'");
    target.img_next_steps = finder.castView(view, 2131624191, "field 'img_next_steps'");
    view = finder.findRequiredView(source, 2131624192, "field 'llReset2'");
    target.llReset2 = finder.castView(view, 2131624192, "field 'llReset2'");
    view = finder.findRequiredView(source, 2131624193, "field 'et_set_newPwd'");
    target.et_set_newPwd = finder.castView(view, 2131624193, "field 'et_set_newPwd'");
    view = finder.findRequiredView(source, 2131624194, "field 'img_sure'");
    target.img_sure = finder.castView(view, 2131624194, "field 'img_sure'");
  }

  /**
   * Releases the base fields first, then each of the eleven bound here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvTitle = null;
    target.movie_icon = null;
    target.mBack = null;
    target.llReset1 = null;
    target.et_bindingPhone = null;
    target.imgbtn_getCode = null;
    target.et_verificationCode = null;
    target.img_next_steps = null;
    target.llReset2 = null;
    target.et_set_newPwd = null;
    target.img_sure = null;
  }
}

/*
 * Binds LoginPhoneActivity's toolbar title, menu and back button, along with the country selector
 * and country text, the phone and password inputs, the forgotten-password area and the login
 * button, to views by id. This happens after the base activity binder runs. Each field is taken
 * from a required lookup and cast to its declared type, and unbind nulls all nine afterwards.
 */
package com.galdeza.goldenline.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder;

public class LoginPhoneActivity$$ViewBinder<T extends LoginPhoneActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The login button's id is btn_phone_login although the field is named btn_login. A missing id
   * makes findRequiredView fail with a message naming the quoted field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.toolbar_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_tv_menu, "field 'menuTitle'");
    target.menuTitle = finder.castView(view, R.id.toolbar_tv_menu, "field 'menuTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_ib_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.toolbar_ib_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.select_country, "field 'Select_country'");
    target.Select_country = finder.castView(view, R.id.select_country, "field 'Select_country'");
    view = finder.findRequiredView(source, R.id.tv_country, "field 'tv_country'");
    target.tv_country = finder.castView(view, R.id.tv_country, "field 'tv_country'");
    view = finder.findRequiredView(source, R.id.et_phone_login_number, "field 'et_phone_login_number'");
    target.et_phone_login_number = finder.castView(view, R.id.et_phone_login_number, "field 'et_phone_login_number'");
    view = finder.findRequiredView(source, R.id.et_phone_login_pwd, "field 'et_phone_login_pwd'");
    target.et_phone_login_pwd = finder.castView(view, R.id.et_phone_login_pwd, "field 'et_phone_login_pwd'");
    view = finder.findRequiredView(source, R.id.forgetPwd, "field 'forgetPwd'");
    target.forgetPwd = finder.castView(view, R.id.forgetPwd, "field 'forgetPwd'");
    view = finder.findRequiredView(source, R.id.btn_phone_login, "field 'btn_login'");
    target.btn_login = finder.castView(view, R.id.btn_phone_login, "field 'btn_login'");
  }

  /**
   * Fields are cleared after the parent's unbind so the activity no longer holds views of the old
   * layout.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvTitle = null;
    target.menuTitle = null;
    target.mBack = null;
    target.Select_country = null;
    target.tv_country = null;
    target.et_phone_login_number = null;
    target.et_phone_login_pwd = null;
    target.forgetPwd = null;
    target.btn_login = null;
  }
}

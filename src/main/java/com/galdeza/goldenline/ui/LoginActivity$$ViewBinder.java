/*
 * Binds LoginActivity's close icon, WeChat and QQ radio buttons and login button to their views by
 * id, after the base activity binder runs. Each lookup is required and cast to the field's type,
 * and unbind nulls the four fields after the parent's unbind.
 */
package com.galdeza.goldenline.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * If any of the four ids is absent, findRequiredView fails with a message naming the quoted
   * field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.login_close, "field 'loginClose'");
    target.loginClose = finder.castView(view, R.id.login_close, "field 'loginClose'");
    view = finder.findRequiredView(source, R.id.rbtn_login_wechat, "field 'rbtn_login_wechat'");
    target.rbtn_login_wechat = finder.castView(view, R.id.rbtn_login_wechat, "field 'rbtn_login_wechat'");
    view = finder.findRequiredView(source, R.id.rbtn_login_qq, "field 'rbtn_login_qq'");
    target.rbtn_login_qq = finder.castView(view, R.id.rbtn_login_qq, "field 'rbtn_login_qq'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.loginClose = null;
    target.rbtn_login_wechat = null;
    target.rbtn_login_qq = null;
    target.btn_login = null;
  }
}

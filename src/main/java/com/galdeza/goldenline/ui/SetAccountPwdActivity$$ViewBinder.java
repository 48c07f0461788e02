/*
 * Fills the eight view fields of SetAccountPwdActivity. bind first lets the BaseActivity binder
 * handle inherited fields. For each field it then finds the view by id, failing if it is missing,
 * and casts it to the field's declared type: for example ImageButton for mBack, or EditText for
 * the two inputs. unbind calls the parent and then sets the same eight fields to null.
 */
package com.galdeza.goldenline.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class SetAccountPwdActivity$$ViewBinder<T extends com.galdeza.goldenline.ui.SetAccountPwdActivity>
        extends com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131624508, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131624508, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131624509, "field 'menuTitle'");
    target.menuTitle = finder.castView(view, 2131624509, "field 'menuTitle'");
    // mBack is declared as an ImageButton in the activity, so castView fails here unless the view
    // with this id is one.
    view = finder.findRequiredView(source, 2131624510, "field 'mBack'");
    target.mBack = finder.castView(view, 2131624510, "field 'mBack'");
    view = finder.findRequiredView(source, 2131624154, "field 'Select_country'");
    target.Select_country = finder.castView(view, 2131624154, "field 'Select_country'");
    view = finder.findRequiredView(source, 2131624155, "field 'tv_country'");
    target.tv_country = finder.castView(view, 2131624155, "field 'tv_country'");
    view = finder.findRequiredView(source, 2131624156, "field 'et_phone_login_number'");
    target.et_phone_login_number = finder.castView(view, 2131624156, "field 'et_phone_login_number'");
    view = finder.findRequiredView(source, 2131624157, "field 'et_phone_login_pwd'");
    target.et_phone_login_pwd = finder.castView(view, 2131624157, "field 'et_phone_login_pwd'");
    view = finder.findRequiredView(source, 2131624096, "field 'img_next'");
    target.img_next = finder.castView(view, 2131624096, "field 'img_next'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvTitle = null;
    target.menuTitle = null;
    target.mBack = null;
    target.Select_country = null;
    target.tv_country = null;
    target.et_phone_login_number = null;
    target.et_phone_login_pwd = null;
    target.img_next = null;
  }
}

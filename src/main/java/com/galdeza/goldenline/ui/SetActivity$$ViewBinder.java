/*
 * Fills the ten view fields of SetActivity from a source. After the BaseActivity binder has run,
 * bind finds each required view by id and casts it to the field type. That gives five CheckBox
 * fields, two LinearLayout rows, two ImageView fields and one TextView. A missing id or a wrong
 * view type fails the bind, with the quoted field name in the message. unbind calls the parent
 * first, then nulls all ten fields.
 */
package com.galdeza.goldenline.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class SetActivity$$ViewBinder<T extends com.galdeza.goldenline.ui.SetActivity>
        extends com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // mBack and mTitle use the same ids as in the other screens' binders here, so every one of
    // those layouts must contain a view with each of these ids.
    view = finder.findRequiredView(source, 2131624510, "field 'mBack'");
    target.mBack = finder.castView(view, 2131624510, "field 'mBack'");
    view = finder.findRequiredView(source, 2131624508, "field 'mTitle'");
    target.mTitle = finder.castView(view, 2131624508, "field 'mTitle'");
    // mSearch is required as well, even though SetActivity only hides it.
    view = finder.findRequiredView(source, 2131624511, "field 'mSearch'");
    target.mSearch = finder.castView(view, 2131624511, "field 'mSearch'");
    view = finder.findRequiredView(source, 2131624198, "field 'cb_DownLoad_Vedio'");
    target.cb_DownLoad_Vedio = finder.castView(view, 2131624198, "field 'cb_DownLoad_Vedio'");
    view = finder.findRequiredView(source, 2131624199, "field 'cb_DownLoad_Picture'");
    target.cb_DownLoad_Picture = finder.castView(view, 2131624199, "field 'cb_DownLoad_Picture'");
    view = finder.findRequiredView(source, 2131624200, "field 'cb_Jump'");
    target.cb_Jump = finder.castView(view, 2131624200, "field 'cb_Jump'");
    view = finder.findRequiredView(source, 2131624201, "field 'cb_AutoPlay'");
    target.cb_AutoPlay = finder.castView(view, 2131624201, "field 'cb_AutoPlay'");
    view = finder.findRequiredView(source, 2131624202, "field 'cb_wifi_AutoPlay'");
    target.cb_wifi_AutoPlay = finder.castView(view, 2131624202, "field 'cb_wifi_AutoPlay'");
    view = finder.findRequiredView(source, 2131624203, "field 'll_Clear'");
    target.ll_Clear = finder.castView(view, 2131624203, "field 'll_Clear'");
    view = finder.findRequiredView(source, 2131624204, "field 'll_About'");
    target.ll_About = finder.castView(view, 2131624204, "field 'll_About'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mBack = null;
    target.mTitle = null;
    target.mSearch = null;
    target.cb_DownLoad_Vedio = null;
    target.cb_DownLoad_Picture = null;
    target.cb_Jump = null;
    target.cb_AutoPlay = null;
    target.cb_wifi_AutoPlay = null;
    target.ll_Clear = null;
    target.ll_About = null;
  }
}

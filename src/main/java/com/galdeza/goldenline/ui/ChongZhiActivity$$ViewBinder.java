/*
 * Binds seven required views of the recharge screen into ChongZhiActivity's fields after the base
 * binder runs, and unbind nulls them in the same order once the base class has cleared its own.
 * Each castView assigns to the field's declared type, so a view of another class at that id fails
 * when binding. toolbar_title and btn_go_back use the same ids as AboutActivity's mTitle and
 * mBack, so both screens find their header views under one pair of ids.
 */
package com.galdeza.goldenline.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder;

public class ChongZhiActivity$$ViewBinder<T extends ChongZhiActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131624508, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, 2131624508, "field 'toolbar_title'");
    view = finder.findRequiredView(source, 2131624510, "field 'btn_go_back'");
    target.btn_go_back = finder.castView(view, 2131624510, "field 'btn_go_back'");
    view = finder.findRequiredView(source, 2131624511, "field 'movie_icon'");
    target.movie_icon = finder.castView(view, 2131624511, "field 'movie_icon'");
    view = finder.findRequiredView(source, 2131624072, "field 'tv_myGlod'");
    target.tv_myGlod = finder.castView(view, 2131624072, "field 'tv_myGlod'");
    view = finder.findRequiredView(source, 2131624082, "field 'pay_momey'");
    target.pay_momey = finder.castView(view, 2131624082, "field 'pay_momey'");
    view = finder.findRequiredView(source, 2131624075, "field 'etMoney'");
    target.etMoney = finder.castView(view, 2131624075, "field 'etMoney'");
    view = finder.findRequiredView(source, 2131624074, "field 'mGridView'");
    target.mGridView = finder.castView(view, 2131624074, "field 'mGridView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar_title = null;
    target.btn_go_back = null;
    target.movie_icon = null;
    target.tv_myGlod = null;
    target.pay_momey = null;
    target.etMoney = null;
    target.mGridView = null;
  }
}

/*
 * Binds InviteFriendsActivity's toolbar views, invitation code text and three share radio buttons
 * to views found by id, after the base activity binder has bound its own fields. Each field is
 * looked up as a required view and cast to its declared type. unbind clears the same seven fields
 * after the parent's unbind.
 */
package com.galdeza.goldenline.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder;

public class InviteFriendsActivity$$ViewBinder<T extends InviteFriendsActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with a message naming the quoted field, so the bound
   * layout must contain all seven ids.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar_ib_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.toolbar_ib_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.toolbar_tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_iv_search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.toolbar_iv_search, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.tv_rigiste_code, "field 'tv_rigiste_code'");
    target.tv_rigiste_code = finder.castView(view, R.id.tv_rigiste_code, "field 'tv_rigiste_code'");
    view = finder.findRequiredView(source, R.id.rb_weibo, "field 'rd_weibo'");
    target.rd_weibo = finder.castView(view, R.id.rb_weibo, "field 'rd_weibo'");
    view = finder.findRequiredView(source, R.id.rb_weichat, "field 'rb_weichat'");
    target.rb_weichat = finder.castView(view, R.id.rb_weichat, "field 'rb_weichat'");
    view = finder.findRequiredView(source, R.id.rb_circle_friends, "field 'rb_circle_friends'");
    target.rb_circle_friends = finder.castView(view, R.id.rb_circle_friends, "field 'rb_circle_friends'");
  }

  /**
   * Clearing the fields releases the activity's hold on views from the bound layout.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mBack = null;
    target.mTitle = null;
    target.mSearch = null;
    target.tv_rigiste_code = null;
    target.rd_weibo = null;
    target.rb_weichat = null;
    target.rb_circle_friends = null;
  }
}

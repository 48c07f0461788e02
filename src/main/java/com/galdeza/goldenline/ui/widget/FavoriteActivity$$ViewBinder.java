/*
 * Looks up each view field of a FavoriteActivity in the given source and writes it straight into
 * the target, then nulls those same fields on unbind. The parent binder runs first in both
 * directions, so its fields are handled before the eight declared here.
 */
package com.galdeza.goldenline.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder;

public class FavoriteActivity$$ViewBinder<T extends FavoriteActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the quoted field when no view with that id is
    // found, and castView fails the same way when the view does not match the field's type; each
    // pair of calls passes the same id and description.
    view = finder.findRequiredView(source, 2131624102, "field 'mRVHistoryList'");
    target.mRVHistoryList = finder.castView(view, 2131624102, "field 'mRVHistoryList'");
    view = finder.findRequiredView(source, 2131624240, "field 'mDeleteLayout'");
    target.mDeleteLayout = finder.castView(view, 2131624240, "field 'mDeleteLayout'");
    view = finder.findRequiredView(source, 2131624103, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, 2131624103, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, 2131624241, "field 'mBtnSelectAll'");
    target.mBtnSelectAll = finder.castView(view, 2131624241, "field 'mBtnSelectAll'");
    view = finder.findRequiredView(source, 2131624242, "field 'mBtnDelete'");
    target.mBtnDelete = finder.castView(view, 2131624242, "field 'mBtnDelete'");
    view = finder.findRequiredView(source, 2131624508, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131624508, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131624509, "field 'menuTitle'");
    target.menuTitle = finder.castView(view, 2131624509, "field 'menuTitle'");
    view = finder.findRequiredView(source, 2131624510, "field 'mBack'");
    target.mBack = finder.castView(view, 2131624510, "field 'mBack'");
  }

  /**
   * Clears every field that bind assigned, so the activity no longer holds the views; the parent
   * binder is unbound first, in the same order as bind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRVHistoryList = null;
    target.mDeleteLayout = null;
    target.mEmptyLayout = null;
    target.mBtnSelectAll = null;
    target.mBtnDelete = null;
    target.tvTitle = null;
    target.menuTitle = null;
    target.mBack = null;
  }
}

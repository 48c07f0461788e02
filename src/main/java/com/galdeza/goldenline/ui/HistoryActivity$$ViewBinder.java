/*
 * Connects HistoryActivity's annotated view fields to the views of its layout and releases them
 * again, on top of whatever the base activity binder handles. bind first lets the parent binder
 * run. Then, for each field, it looks up the view by id in the source and casts it to the field's
 * declared type. unbind clears the same fields after the parent's unbind has run.
 */
package com.galdeza.goldenline.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when an id is missing from the
   * bound layout, so every id listed here must exist there or binding stops.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv_history_list, "field 'mRVHistoryList'");
    target.mRVHistoryList = finder.castView(view, R.id.rv_history_list, "field 'mRVHistoryList'");
    view = finder.findRequiredView(source, R.id.delete_layout, "field 'mDeleteLayout'");
    target.mDeleteLayout = finder.castView(view, R.id.delete_layout, "field 'mDeleteLayout'");
    view = finder.findRequiredView(source, R.id.rl_lay_empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.rl_lay_empty_layout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.btn_select_all, "field 'mBtnSelectAll'");
    target.mBtnSelectAll = finder.castView(view, R.id.btn_select_all, "field 'mBtnSelectAll'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete'");
    target.mBtnDelete = finder.castView(view, R.id.btn_delete, "field 'mBtnDelete'");
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.toolbar_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_tv_menu, "field 'menuTitle'");
    target.menuTitle = finder.castView(view, R.id.toolbar_tv_menu, "field 'menuTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_ib_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.toolbar_ib_back, "field 'mBack'");
  }

  /**
   * Nulling each field drops the activity's references to its views. The fields are assigned
   * directly from this class, so they cannot be private in HistoryActivity.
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

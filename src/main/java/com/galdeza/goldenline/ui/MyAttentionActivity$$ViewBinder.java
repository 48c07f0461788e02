/*
 * Binds the views of a MyAttentionActivity layout to that activity's fields and attaches click
 * listeners to the select-all and delete buttons. unbind clears those fields again. super.bind and
 * super.unbind run first, so the fields BaseActivity declares are handled before these. Each
 * findRequiredView call fails with the quoted description when its id is missing from source.
 */
package com.galdeza.goldenline.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder;

public class MyAttentionActivity$$ViewBinder<T extends MyAttentionActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.menu_edit, "field 'menu_edit'");
    target.menu_edit = finder.castView(view, R.id.menu_edit, "field 'menu_edit'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.linear_delete_layout, "field 'linear_delete_layout'");
    target.linear_delete_layout = finder.castView(view, R.id.linear_delete_layout, "field 'linear_delete_layout'");
    // The description names both the field and its click method, so a lookup failure reports both.
    view = finder.findRequiredView(source, R.id.select_all, "field 'select_all' and method 'setlectAll'");
    target.select_all = finder.castView(view, R.id.select_all, "field 'select_all'");
    // The listener receives this binder and the target activity. It is attached to the raw view
    // right after the field is set, so the button responds once bind returns.
    view.setOnClickListener(new AttentionSelectAllListener(this,target));
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'deleteDown'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view.setOnClickListener(new AttentionDeleteListener(this,target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Every field set in bind is cleared, so the activity keeps no reference to views of a layout
    // it no longer uses.
    target.mBack = null;
    target.mTitle = null;
    target.menu_edit = null;
    target.mRecyclerView = null;
    target.linear_delete_layout = null;
    target.select_all = null;
    target.delete = null;
  }
}

/*
 * Binds the title, edit label, back button, download list, delete bar and its two buttons to
 * MyDownLoadActivity's fields. It attaches click listeners to select_all and delete, and nulls the
 * same seven fields in unbind. super.bind runs first, so BaseActivity's own fields are set before
 * these.
 */
package com.galdeza.goldenline.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder;

public class MyDownLoadActivity$$ViewBinder<T extends MyDownLoadActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.menu_edit, "field 'menuTitle'");
    target.menuTitle = finder.castView(view, R.id.menu_edit, "field 'menuTitle'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    // The back view is cast to the declared type of mBack, an ImageButton in this activity, so the
    // layout must provide a view of a compatible type.
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.rvdown, "field 'mDownLoad'");
    target.mDownLoad = finder.castView(view, R.id.rvdown, "field 'mDownLoad'");
    view = finder.findRequiredView(source, R.id.select_all, "field 'select_all' and method 'setlectAll'");
    target.select_all = finder.castView(view, R.id.select_all, "field 'select_all'");
    // The select-all listener receives this binder and the target and is attached as soon as the
    // field is set.
    view.setOnClickListener(new DownLoadSelectAllListener(this,target));
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'deleteDown'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view.setOnClickListener(new DownLoadDeleteListener(this,target));
    view = finder.findRequiredView(source, R.id.linear_delete_layout, "field 'linear_delete_layout'");
    target.linear_delete_layout = finder.castView(view, R.id.linear_delete_layout, "field 'linear_delete_layout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clears the fields after super.unbind, one for each view bound above.
    target.tvTitle = null;
    target.menuTitle = null;
    target.mBack = null;
    target.mDownLoad = null;
    target.select_all = null;
    target.delete = null;
    target.linear_delete_layout = null;
  }
}

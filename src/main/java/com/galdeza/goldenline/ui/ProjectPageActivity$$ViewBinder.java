/*
 * Binds ProjectPageActivity's three required views, toolbar_title, btn_go_back and projectList,
 * after the base binder runs, and clears all three fields in unbind.
 */
package com.galdeza.goldenline.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder;

public class ProjectPageActivity$$ViewBinder<T extends ProjectPageActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup is required, so the layout must contain every one of these ids, and castView
    // checks each view against its field's type.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.btn_go_back, "field 'btn_go_back'");
    target.btn_go_back = finder.castView(view, R.id.btn_go_back, "field 'btn_go_back'");
    view = finder.findRequiredView(source, R.id.projectList, "field 'projectList'");
    target.projectList = finder.castView(view, R.id.projectList, "field 'projectList'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar_title = null;
    target.btn_go_back = null;
    target.projectList = null;
  }
}

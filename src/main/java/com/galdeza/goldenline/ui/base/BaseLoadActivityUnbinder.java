/*
 * Adds the refresh layout, title and edit-menu views to the base toolbar binding, and on unbind
 * clears them before the base class clears the toolbar and the target.
 */
package com.galdeza.goldenline.ui.base;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.TextView;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;

/**
 * Binds the views of BaseLoadActivity by id and its click methods; BaseLoadActivity_ViewBinder hands it out.
 */
public class BaseLoadActivityUnbinder<T extends BaseLoadActivity> extends BaseActivityUnbinder<T> {

  public BaseLoadActivityUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    // These lookups are optional, so a layout without one of these ids leaves that field null
    // instead of failing.
    target.mPullToRefreshLayout = finder.findOptionalViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.titleView = finder.findOptionalViewAsType(source, R.id.text_title, "field 'titleView'", TextView.class);
    target.tv_edit = finder.findOptionalViewAsType(source, R.id.menu_edit, "field 'tv_edit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // These fields are cleared before super.unbind, which sets this.target to null.
    target.mPullToRefreshLayout = null;
    target.titleView = null;
    target.tv_edit = null;
    super.unbind();
  }
}

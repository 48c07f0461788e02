/*
 * Binds the user name, user type and entry time views of one row holder by resource id, and unbind
 * nulls the same three fields.
 */
package com.galdeza.goldenline.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galdeza.goldenline.R;

public class PlayIntoAdapter_zb$UserInfoHolder$$ViewBinder<T extends PlayIntoAdapter_zb$UserInfoHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in source, naming the field from the quoted text.
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.userType, "field 'userType'");
    target.userType = finder.castView(view, R.id.userType, "field 'userType'");
    view = finder.findRequiredView(source, R.id.into_time, "field 'into_time'");
    target.into_time = finder.castView(view, R.id.into_time, "field 'into_time'");
  }

  /**
   * Clearing the fields releases the row's views from the holder.
   */
  @Override public void unbind(T target) {
    target.userName = null;
    target.userType = null;
    target.into_time = null;
  }
}

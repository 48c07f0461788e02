/*
 * Binds the fragment's list view into mList and nulls it again on unbind; no listeners are
 * attached.
 */
package com.galdeza.goldenline.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class AudienceFragment_order$$ViewBinder<T extends AudienceFragment_order> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624227, "field 'mList'");
    target.mList = finder.castView(view, 2131624227, "field 'mList'");
  }

  @Override public void unbind(T target) {
    target.mList = null;
  }
}

/*
 * Binds the required view with the given id into DianBoFragment's recycler_play, cast to the
 * field's type. findRequiredView throws if the layout lacks that view, and unbind clears the
 * field.
 */
package com.galdeza.goldenline.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class DianBoFragment$$ViewBinder<T extends DianBoFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624245, "field 'recycler_play'");
    target.recycler_play = finder.castView(view, 2131624245, "field 'recycler_play'");
  }

  @Override public void unbind(T target) {
    target.recycler_play = null;
  }
}

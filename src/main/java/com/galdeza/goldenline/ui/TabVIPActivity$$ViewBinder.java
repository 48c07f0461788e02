/*
 * Attaches the views that TabVIPActivity declares with @Bind. bind lets the parent binder fill the
 * inherited fields first, then finds each required view in source by resource id, casts it to the
 * field's type and stores it; unbind clears the same four fields after the parent's.
 */
package com.galdeza.goldenline.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.galdeza.goldenline.ui.base.BaseLoadActivity$$ViewBinder;

public class TabVIPActivity$$ViewBinder<T extends TabVIPActivity> extends BaseLoadActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a missing view stops binding here.
    view = finder.findRequiredView(source, 2131624224, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, 2131624224, "field 'mViewPager'");
    view = finder.findRequiredView(source, 2131624511, "field 'mSearch'");
    target.mSearch = finder.castView(view, 2131624511, "field 'mSearch'");
    view = finder.findRequiredView(source, 2131624515, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131624515, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, 2131624225, "field 'open_vip'");
    target.open_vip = finder.castView(view, 2131624225, "field 'open_vip'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mViewPager = null;
    target.mSearch = null;
    target.mRecyclerView = null;
    target.open_vip = null;
  }
}

/*
 * Runs the base binder first, then binds the required recycler view into
 * HomeExceptRecommendFragment's mRecyclerView. unbind calls the base and nulls that field, and
 * findRequiredView throws if the view is absent.
 */
package com.galdeza.goldenline.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.galdeza.goldenline.ui.base.BaseLoadFragment$$ViewBinder;

public class HomeExceptRecommendFragment$$ViewBinder<T extends HomeExceptRecommendFragment> extends BaseLoadFragment$$ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131624515, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131624515, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
  }
}

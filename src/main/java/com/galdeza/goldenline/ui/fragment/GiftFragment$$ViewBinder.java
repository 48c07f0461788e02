/*
 * Lets the base binder fill BaseLoadFragment's fields first, then binds GiftFragment's required
 * title text, more link and recycler view by id. unbind also calls the base first and then nulls
 * the three fields so the fragment keeps no views. A missing id makes findRequiredView throw.
 */
package com.galdeza.goldenline.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.galdeza.goldenline.ui.base.BaseLoadFragment$$ViewBinder;

public class GiftFragment$$ViewBinder<T extends GiftFragment> extends BaseLoadFragment$$ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131624030, "field 'mTitle'");
    target.mTitle = finder.castView(view, 2131624030, "field 'mTitle'");
    view = finder.findRequiredView(source, 2131624492, "field 'mGetmore'");
    target.mGetmore = finder.castView(view, 2131624492, "field 'mGetmore'");
    view = finder.findRequiredView(source, 2131624491, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131624491, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTitle = null;
    target.mGetmore = null;
    target.mRecyclerView = null;
  }
}

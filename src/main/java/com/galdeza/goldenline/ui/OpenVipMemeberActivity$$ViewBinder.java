/*
 * Wires the VIP screen's seven views onto an OpenVipMemeberActivity: bind calls the base binder,
 * then looks up each required view by id and casts it into its field, and unbind releases the base
 * views before nulling the same seven fields. No click listeners are attached here; the activity
 * sets its own.
 */
package com.galdeza.goldenline.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseLoadActivity$$ViewBinder;

public class OpenVipMemeberActivity$$ViewBinder<T extends com.galdeza.goldenline.ui.OpenVipMemeberActivity> extends BaseLoadActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
    // Ids and field names differ in three places: btn_go_back fills mBack, toolbar_title fills
    // mTitle and mGrid fills mGridView.
    view = finder.findRequiredView(source, R.id.btn_go_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.btn_go_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.toolbar_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mLogo, "field 'mLogo'");
    target.mLogo = finder.castView(view, R.id.mLogo, "field 'mLogo'");
    view = finder.findRequiredView(source, R.id.mVip, "field 'mVip'");
    target.mVip = finder.castView(view, R.id.mVip, "field 'mVip'");
    view = finder.findRequiredView(source, R.id.mListview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.mListview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.mGrid, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.mGrid, "field 'mGridView'");
  }

  /**
   * Nulling the fields after the base unbind drops the activity's references to the view tree once
   * it is unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mViewPager = null;
    target.mBack = null;
    target.mTitle = null;
    target.mLogo = null;
    target.mVip = null;
    target.mListview = null;
    target.mGridView = null;
  }
}

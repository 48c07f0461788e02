/*
 * Fills a VipAdapter$VipProgramTitleHodler's two text fields by looking up each view by resource
 * ID in source and casting it to TextView. unbind nulls both fields. The quoted names label the
 * failure if a view is absent or is not a TextView.
 */
package com.galdeza.goldenline.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife$Finder;
import butterknife.ButterKnife$ViewBinder;

public class VipAdapter$VipProgramTitleHodler$$ViewBinder<T extends VipAdapter$VipProgramTitleHodler> implements ButterKnife$ViewBinder<T> {
  @Override public void bind(final ButterKnife$Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131624339, "field 'tv_title1'");
    target.tv_title1 = (TextView) finder.castView(view, 2131624339, "field 'tv_title1'");
    view = (View) finder.findRequiredView(source, 2131624340, "field 'tv_more'");
    target.tv_more = (TextView) finder.castView(view, 2131624340, "field 'tv_more'");
  }

  /**
   * Clearing the fields stops the holder from keeping the header row's views.
   */
  @Override public void unbind(T target) {
    target.tv_title1 = null;
    target.tv_more = null;
  }
}

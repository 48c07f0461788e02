/*
 * Fills a TodayLiveAdapter$TodayLiveHolder's five view fields from the inflated row, and clears
 * them again on unbind. bind looks up each view by its resource ID in source, casts it to the
 * field's type and stores it. The quoted field name only labels the error if a view is missing or
 * has the wrong type.
 */
package com.galdeza.goldenline.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife$Finder;
import butterknife.ButterKnife$ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.image.SmartImageView;

public class TodayLiveAdapter$TodayLiveHolder$$ViewBinder<T extends TodayLiveAdapter$TodayLiveHolder> implements ButterKnife$ViewBinder<T> {
  @Override public void bind(final ButterKnife$Finder finder, final T target, Object source) {
    View view;
    // Each ID here must match the ID in the cast and the ID in that field's @Bind annotation on
    // the holder.
    view = (View) finder.findRequiredView(source, 2131624328, "field 'tvtitle'");
    target.tvtitle = (TextView) finder.castView(view, 2131624328, "field 'tvtitle'");
    view = (View) finder.findRequiredView(source, 2131624329, "field 'tv_date'");
    target.tv_date = (TextView) finder.castView(view, 2131624329, "field 'tv_date'");
    view = (View) finder.findRequiredView(source, 2131624330, "field 'sImage_tag'");
    target.sImage_tag = (SmartImageView) finder.castView(view, 2131624330, "field 'sImage_tag'");
    view = (View) finder.findRequiredView(source, 2131624331, "field 'tv_uv'");
    target.tv_uv = (TextView) finder.castView(view, 2131624331, "field 'tv_uv'");
    view = (View) finder.findRequiredView(source, 2131624327, "field 'sImage_live'");
    target.sImage_live = (SimpleDraweeView) finder.castView(view, 2131624327, "field 'sImage_live'");
  }

  /**
   * Nulling the same five fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvtitle = null;
    target.tv_date = null;
    target.sImage_tag = null;
    target.tv_uv = null;
    target.sImage_live = null;
  }
}

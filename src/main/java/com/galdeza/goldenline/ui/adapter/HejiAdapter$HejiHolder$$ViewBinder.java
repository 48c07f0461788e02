/*
 * Connects the five views of a heji row to a HejiHolder. bind finds each view by id in the source,
 * casts it to the field's type and stores it, and unbind resets the same fields to null. The
 * holder's constructor calls into this through ButterKnife.bind before it hides the tag, date and
 * view-count views, so those fields are already set by then.
 */
package com.galdeza.goldenline.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galdeza.goldenline.R;

public class HejiAdapter$HejiHolder$$ViewBinder<T extends HejiAdapter.HejiHolder> implements ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {

    View view;
    // A missing id or a view of the wrong type throws an exception whose message uses the quoted
    // field text. For example, this happens if sImage_tag is not a SmartImageView.
    view = finder.findRequiredView(source, R.id.tvtitle, "field 'tvtitle'");
    target.tvtitle = finder.castView(view, R.id.tvtitle, "field 'tvtitle'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.sImage_tag, "field 'sImage_tag'");
    target.sImage_tag = finder.castView(view, R.id.sImage_tag, "field 'sImage_tag'");
    view = finder.findRequiredView(source, R.id.tv_uv, "field 'tv_uv'");
    target.tv_uv = finder.castView(view, R.id.tv_uv, "field 'tv_uv'");
    view = finder.findRequiredView(source, R.id.sImage_live, "field 'sImage_live'");
    target.sImage_live = finder.castView(view, R.id.sImage_live, "field 'sImage_live'");
  }

  @Override
  public void unbind(T target) {

    target.tvtitle = null;
    target.tv_date = null;
    target.sImage_tag = null;
    target.tv_uv = null;
    target.sImage_live = null;
  }
}

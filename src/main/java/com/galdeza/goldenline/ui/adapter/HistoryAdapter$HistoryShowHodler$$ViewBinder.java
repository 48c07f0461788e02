/*
 * Binds the six views of a history entry row into a HistoryShowHodler and clears them on unbind.
 * bind resolves each id in the source, casts the view to the field's type and assigns it. A
 * missing id or a wrong type throws an exception that names the field. The holder's constructor
 * runs this through ButterKnife.bind and then looks up R.id.layout again for contentLayout.
 */
package com.galdeza.goldenline.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galdeza.goldenline.R;

public class HistoryAdapter$HistoryShowHodler$$ViewBinder<T extends HistoryAdapter.HistoryShowHodler> implements ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {

    View view;
    // Both layout and the holder's contentLayout resolve this same id, so they point at one
    // LinearLayout. A click listener set through either name replaces one set through the other.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.img_check, "field 'img_check'");
    target.img_check = finder.castView(view, R.id.img_check, "field 'img_check'");
    view = finder.findRequiredView(source, R.id.img_logo, "field 'img_logo'");
    target.img_logo = finder.castView(view, R.id.img_logo, "field 'img_logo'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.img_statu, "field 'img_statu'");
    target.img_statu = finder.castView(view, R.id.img_statu, "field 'img_statu'");
    view = finder.findRequiredView(source, R.id.tv_amount_of_play, "field 'tv_amount_of_play'");
    target.tv_amount_of_play = finder.castView(view, R.id.tv_amount_of_play, "field 'tv_amount_of_play'");
  }

  /**
   * contentLayout is not one of the bound fields, so it still holds its view after this method.
   */
  @Override
  public void unbind(T target) {

    target.layout = null;
    target.img_check = null;
    target.img_logo = null;
    target.tv_title = null;
    target.img_statu = null;
    target.tv_amount_of_play = null;
  }
}

/*
 * Fills the seven views of a record row holder from a root view and clears them in unbind. These
 * are the row layout, check box, image and four text views.
 */
package com.galdeza.goldenline.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class RecordAdapter$RecordHolder$$ViewBinder<T extends RecordAdapter$RecordHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required and cast to its field's type. A missing view or a wrong type ends
    // binding with an error that quotes the field name.
    view = finder.findRequiredView(source, 2131624341, "field 'rela_item'");
    target.rela_item = finder.castView(view, 2131624341, "field 'rela_item'");
    view = finder.findRequiredView(source, 2131624270, "field 'checkBox'");
    target.checkBox = finder.castView(view, 2131624270, "field 'checkBox'");
    view = finder.findRequiredView(source, 2131624342, "field 'img'");
    target.img = finder.castView(view, 2131624342, "field 'img'");
    view = finder.findRequiredView(source, 2131624273, "field 'tv_title'");
    target.tv_title = finder.castView(view, 2131624273, "field 'tv_title'");
    view = finder.findRequiredView(source, 2131624343, "field 'tv_time'");
    target.tv_time = finder.castView(view, 2131624343, "field 'tv_time'");
    view = finder.findRequiredView(source, 2131624344, "field 'tv_price'");
    target.tv_price = finder.castView(view, 2131624344, "field 'tv_price'");
    view = finder.findRequiredView(source, 2131624345, "field 'tv_num'");
    target.tv_num = finder.castView(view, 2131624345, "field 'tv_num'");
  }

  /**
   * Nulling all seven fields lets the holder drop its views once the row is unbound.
   */
  @Override public void unbind(T target) {
    target.rela_item = null;
    target.checkBox = null;
    target.img = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_price = null;
    target.tv_num = null;
  }
}

/*
 * Wires the eight view fields of AttentionViewHolder with ButterKnife: bind finds each required
 * view by id in the source and casts it to its field's type, and unbind nulls them all so the
 * holder drops its views.
 */
package com.galdeza.goldenline.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.goldenline.R;

public class AttentionViewHolder$$ViewBinder<T extends AttentionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simpleDraweeView, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.simpleDraweeView, "field 'simpleDraweeView'");
    // The id constant is img_V while the field is img_v; the description string uses the field
    // name, so errors report 'img_v'.
    view = finder.findRequiredView(source, R.id.img_V, "field 'img_v'");
    target.img_v = finder.castView(view, R.id.img_V, "field 'img_v'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    // ll_Bg_sex must be bound here because the holder's constructor hides it right after binding.
    view = finder.findRequiredView(source, R.id.ll_Bg_sex, "field 'll_Bg_sex'");
    target.ll_Bg_sex = finder.castView(view, R.id.ll_Bg_sex, "field 'll_Bg_sex'");
    view = finder.findRequiredView(source, R.id.img_Sex, "field 'img_Sex'");
    target.img_Sex = finder.castView(view, R.id.img_Sex, "field 'img_Sex'");
    view = finder.findRequiredView(source, R.id.tv_Old, "field 'tv_Old'");
    target.tv_Old = finder.castView(view, R.id.tv_Old, "field 'tv_Old'");
    view = finder.findRequiredView(source, R.id.img_attentioned, "field 'img_Attentioned'");
    target.img_Attentioned = finder.castView(view, R.id.img_attentioned, "field 'img_Attentioned'");
    // This literal id matches the @Bind value on checkBox in the holder; change both together.
    view = finder.findRequiredView(source, 2131624270, "field 'checkBox'");
    target.checkBox = finder.castView(view, 2131624270, "field 'checkBox'");
  }

  @Override public void unbind(T target) {
    target.simpleDraweeView = null;
    target.img_v = null;
    target.textName = null;
    target.ll_Bg_sex = null;
    target.img_Sex = null;
    target.tv_Old = null;
    target.img_Attentioned = null;
    target.checkBox = null;
  }
}

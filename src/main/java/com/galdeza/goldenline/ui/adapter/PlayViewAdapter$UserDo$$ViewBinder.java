/*
 * Fills the ten user-action views of a holder, which are a text and an image for each of praise,
 * share, download, favorite and comment, and nulls them in unbind. Each view is looked up by id
 * and cast to the field's declared type in one pass over the root view.
 */
package com.galdeza.goldenline.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class PlayViewAdapter$UserDo$$ViewBinder<T extends PlayViewAdapter$UserDo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. A view absent from the layout stops binding with an error naming
    // the quoted field, so no field is left null after bind returns.
    view = finder.findRequiredView(source, 2131624458, "field 'tv_play_praise'");
    target.tv_play_praise = finder.castView(view, 2131624458, "field 'tv_play_praise'");
    view = finder.findRequiredView(source, 2131624457, "field 'iv_play_praise'");
    target.iv_play_praise = finder.castView(view, 2131624457, "field 'iv_play_praise'");
    view = finder.findRequiredView(source, 2131624460, "field 'tv_play_share'");
    target.tv_play_share = finder.castView(view, 2131624460, "field 'tv_play_share'");
    view = finder.findRequiredView(source, 2131624459, "field 'iv_play_share'");
    target.iv_play_share = finder.castView(view, 2131624459, "field 'iv_play_share'");
    view = finder.findRequiredView(source, 2131624463, "field 'tv_play_down'");
    target.tv_play_down = finder.castView(view, 2131624463, "field 'tv_play_down'");
    view = finder.findRequiredView(source, 2131624462, "field 'iv_play_down'");
    target.iv_play_down = finder.castView(view, 2131624462, "field 'iv_play_down'");
    view = finder.findRequiredView(source, 2131624466, "field 'tv_play_collection'");
    target.tv_play_collection = finder.castView(view, 2131624466, "field 'tv_play_collection'");
    view = finder.findRequiredView(source, 2131624465, "field 'iv_play_collection'");
    target.iv_play_collection = finder.castView(view, 2131624465, "field 'iv_play_collection'");
    view = finder.findRequiredView(source, 2131624468, "field 'tv_play_comment'");
    target.tv_play_comment = finder.castView(view, 2131624468, "field 'tv_play_comment'");
    view = finder.findRequiredView(source, 2131624467, "field 'iv_play_comment'");
    target.iv_play_comment = finder.castView(view, 2131624467, "field 'iv_play_comment'");
  }

  /**
   * Clearing every field drops the holder's references to the row's views. A field added to or
   * removed from bind has to be matched here too.
   */
  @Override public void unbind(T target) {
    target.tv_play_praise = null;
    target.iv_play_praise = null;
    target.tv_play_share = null;
    target.iv_play_share = null;
    target.tv_play_down = null;
    target.iv_play_down = null;
    target.tv_play_collection = null;
    target.iv_play_collection = null;
    target.tv_play_comment = null;
    target.iv_play_comment = null;
  }
}

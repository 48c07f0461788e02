/*
 * Fills the five text views of a play-info row holder from a root view and clears them again. Each
 * field is looked up by id, then cast to its declared type, and unbind sets all five back to null.
 */
package com.galdeza.goldenline.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class PlayViewAdapter$ItemHolder$$ViewBinder<T extends PlayViewAdapter$ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A view absent from the layout makes the lookup fail at once, with the quoted field text in
    // the error, instead of leaving the field null.
    view = finder.findRequiredView(source, 2131624454, "field 'tv_play_title'");
    target.tv_play_title = finder.castView(view, 2131624454, "field 'tv_play_title'");
    view = finder.findRequiredView(source, 2131624456, "field 'tv_play_seeNum'");
    target.tv_play_seeNum = finder.castView(view, 2131624456, "field 'tv_play_seeNum'");
    view = finder.findRequiredView(source, 2131624437, "field 'tv_play_performer'");
    target.tv_play_performer = finder.castView(view, 2131624437, "field 'tv_play_performer'");
    view = finder.findRequiredView(source, 2131624438, "field 'tv_play_type'");
    target.tv_play_type = finder.castView(view, 2131624438, "field 'tv_play_type'");
    view = finder.findRequiredView(source, 2131624439, "field 'tv_play_host1'");
    target.tv_play_host1 = finder.castView(view, 2131624439, "field 'tv_play_host1'");
  }

  @Override public void unbind(T target) {
    target.tv_play_title = null;
    target.tv_play_seeNum = null;
    target.tv_play_performer = null;
    target.tv_play_type = null;
    target.tv_play_host1 = null;
  }
}

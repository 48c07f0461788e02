/*
 * Fills a comment row holder's view fields and clears them again: bind looks up each of four views
 * by resource id inside source and casts it to its field's type, while unbind sets the same four
 * fields to null.
 */
package com.galdeza.goldenline.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galdeza.goldenline.R;

public class PlayCommentAdapter$CommetnHolder$$ViewBinder<T extends PlayCommentAdapter$CommetnHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.play_user_photo, "field 'img'");
    target.img = finder.castView(view, R.id.play_user_photo, "field 'img'");
    view = finder.findRequiredView(source, R.id.play_comment_name, "field 'play_comment_name'");
    target.play_comment_name = finder.castView(view, R.id.play_comment_name, "field 'play_comment_name'");
    view = finder.findRequiredView(source, R.id.play_comment_info, "field 'play_comment_info'");
    target.play_comment_info = finder.castView(view, R.id.play_comment_info, "field 'play_comment_info'");
    view = finder.findRequiredView(source, R.id.play_comment_time, "field 'play_comment_time'");
    target.play_comment_time = finder.castView(view, R.id.play_comment_time, "field 'play_comment_time'");
  }

  @Override public void unbind(T target) {
    // Dropping these references lets the holder stop keeping the row's views.
    target.img = null;
    target.play_comment_name = null;
    target.play_comment_info = null;
    target.play_comment_time = null;
  }
}

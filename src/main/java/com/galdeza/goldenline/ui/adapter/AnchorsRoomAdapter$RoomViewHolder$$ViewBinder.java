/*
 * Wires the four view fields of a room row holder with ButterKnife: bind finds each required view
 * by id in the source and casts it to its field's type, and unbind nulls the same fields so the
 * holder drops its views.
 */
package com.galdeza.goldenline.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.goldenline.R;

public class AnchorsRoomAdapter$RoomViewHolder$$ViewBinder<T extends AnchorsRoomAdapter$RoomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sImage_room, "field 'sImage_room'");
    target.sImage_room = finder.castView(view, R.id.sImage_room, "field 'sImage_room'");
    view = finder.findRequiredView(source, R.id.sImage_tag, "field 'sImage_tag'");
    target.sImage_tag = finder.castView(view, R.id.sImage_tag, "field 'sImage_tag'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    // This literal id matches the @Bind value on tv_title in the holder; change both together.
    view = finder.findRequiredView(source, 2131624323, "field 'tv_title'");
    target.tv_title = finder.castView(view, 2131624323, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    target.sImage_room = null;
    target.sImage_tag = null;
    target.tv_num = null;
    target.tv_title = null;
  }
}

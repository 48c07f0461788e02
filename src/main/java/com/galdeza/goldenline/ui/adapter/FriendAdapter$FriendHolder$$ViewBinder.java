/*
 * Connects the five views of a friend row to a FriendHolder and disconnects them again. bind looks
 * up each view by its id in the source, casts it to the field's declared type and stores it in the
 * holder. unbind sets the same fields back to null. FriendHolder's constructor reaches this class
 * through ButterKnife.bind, so the fields are filled as soon as the holder exists.
 */
package com.galdeza.goldenline.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.galdeza.goldenline.R;

public class FriendAdapter$FriendHolder$$ViewBinder<T extends FriendAdapter.FriendHolder> implements ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {

    View view;
    // findRequiredView throws when the layout has no view with the id, and castView throws when
    // the view's type does not match the field, for example if icon_head were not a
    // SimpleDraweeView. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.icon_head, "field 'icon_head'");
    target.icon_head = finder.castView(view, R.id.icon_head, "field 'icon_head'");
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'iv_vip'");
    target.iv_vip = finder.castView(view, R.id.iv_vip, "field 'iv_vip'");
    view = finder.findRequiredView(source, R.id.friend_name, "field 'friend_name'");
    target.friend_name = finder.castView(view, R.id.friend_name, "field 'friend_name'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.image_friend, "field 'image_friend'");
    target.image_friend = finder.castView(view, R.id.image_friend, "field 'image_friend'");
  }

  /**
   * After this runs, the holder no longer references the row views, and any use of these fields
   * before the next bind throws a NullPointerException.
   */
  @Override
  public void unbind(T target) {

    target.icon_head = null;
    target.iv_vip = null;
    target.friend_name = null;
    target.tv_address = null;
    target.image_friend = null;
  }
}

/*
 * Wires the friends screen's views onto a MyFriends instance: bind looks up four required views by
 * id, casts each into its field and attaches the back button's click listener, and unbind first
 * lets the base binder release its views, then nulls the same four fields.
 */
package com.galdeza.goldenline.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder;

public class MyFriends$$ViewBinder<T extends com.galdeza.goldenline.ui.MyFriends>
    extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.btn_go_back, "field 'btn_go_back' and method 'goBack'");
    target.btn_go_back = finder.castView(view, R.id.btn_go_back, "field 'btn_go_back'");
    // The listener goes on the same view found for btn_go_back, whose description also names
    // goBack as its handler.
    view.setOnClickListener(new BackClickListener(this, target));
    // movie_icon is filled from the btn_go_search id.
    target.movie_icon = finder.castView(finder.findRequiredView(source, R.id.btn_go_search, "field 'movie_icon'"), R.id.btn_go_search, "field 'movie_icon'");
    target.friendList = finder.castView(finder.findRequiredView(source, R.id.rv_friend, "field 'friendList'"), R.id.rv_friend, "field 'friendList'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar_title = null;
    target.btn_go_back = null;
    target.movie_icon = null;
    target.friendList = null;
  }
}

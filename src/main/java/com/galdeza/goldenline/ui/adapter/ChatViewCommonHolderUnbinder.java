/*
 * Binds the avatar and two text views of a chat list holder by id and clears them again. It has no
 * base class: it keeps target itself and sets it to null in unbind, so a second unbind call throws
 * IllegalStateException.
 */
package com.galdeza.goldenline.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the views of ChatRoomAdapter.ChatViewCommonHolder by id and its click methods; ChatViewCommonHolder_ViewBinder hands it out.
 */
public class ChatViewCommonHolderUnbinder<T extends ChatRoomAdapter.ChatViewCommonHolder> implements Unbinder {
  protected T target;

  public ChatViewCommonHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    // chat_header is a Fresco SimpleDraweeView, so the layout must declare that class or a
    // subclass under this id.
    target.chat_header = finder.findRequiredViewAsType(source, R.id.chat_header, "field 'chat_header'", SimpleDraweeView.class);
    target.tv_chatName = finder.findRequiredViewAsType(source, R.id.tv_chatName, "field 'tv_chatName'", TextView.class);
    target.tv_chatContent = finder.findRequiredViewAsType(source, R.id.tv_chatContent, "field 'tv_chatContent'", TextView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.chat_header = null;
    target.tv_chatName = null;
    target.tv_chatContent = null;
    this.target = null;
  }
}

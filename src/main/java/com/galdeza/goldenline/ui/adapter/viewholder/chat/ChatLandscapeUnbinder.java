/*
 * Binds the message text and avatar of a landscape chat row by resource id into the target holder,
 * and clears them on unbind. A second unbind throws.
 */
package com.galdeza.goldenline.ui.adapter.viewholder.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import com.galdeza.libs.util.ui.emojicon.EmojiconTextView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the views of HolderChatLandscape by id and its click methods; HolderChatLandscape_ViewBinder hands it out.
 */
public class ChatLandscapeUnbinder<T extends HolderChatLandscape> implements Unbinder {
  protected T target;

  public ChatLandscapeUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    // Uses the same two ids and view classes as ChatLandscapeGiftUnbinder, looked up in the
    // opposite order.
    target.message = finder.findRequiredViewAsType(source, R.id.tv_chatContent, "field 'message'", EmojiconTextView.class);
    target.vIcon = finder.findRequiredViewAsType(source, R.id.chat_header, "field 'vIcon'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.message = null;
    target.vIcon = null;
    this.target = null;
  }
}

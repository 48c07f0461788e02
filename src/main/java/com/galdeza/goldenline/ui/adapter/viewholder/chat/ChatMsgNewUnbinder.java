/*
 * Binds the avatar and emoji-capable text of a chat message row by resource id, and clears them on
 * unbind, which can run once.
 */
package com.galdeza.goldenline.ui.adapter.viewholder.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import com.galdeza.libs.util.ui.emojicon.EmojiconTextView;

/**
 * Binds the views of HolderChatMsgNew by id and its click methods; HolderChatMsgNew_ViewBinder hands it out.
 */
public class ChatMsgNewUnbinder<T extends HolderChatMsgNew> implements Unbinder {
  protected T target;

  public ChatMsgNewUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    // The iv_head and tv_content ids are shared with ChatGiftNewUnbinder, but here tv_content must
    // be an EmojiconTextView.
    target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", EmojiconTextView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iv_head = null;
    target.tv_content = null;
    this.target = null;
  }
}

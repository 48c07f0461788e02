/*
 * Binds the avatar and message text of a landscape gift chat row by resource id and clears them on
 * unbind. It uses the chat_header and tv_chatContent ids, the same ones as ChatLandscapeUnbinder.
 */
package com.galdeza.goldenline.ui.adapter.viewholder.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import com.galdeza.libs.util.ui.emojicon.EmojiconTextView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the views of HolderChatLandscapeGift by id and its click methods; HolderChatLandscapeGift_ViewBinder hands it out.
 */
public class ChatLandscapeGiftUnbinder<T extends HolderChatLandscapeGift> implements Unbinder {
  protected T target;

  public ChatLandscapeGiftUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.vIcon = finder.findRequiredViewAsType(source, R.id.chat_header, "field 'vIcon'", SimpleDraweeView.class);
    target.message = finder.findRequiredViewAsType(source, R.id.tv_chatContent, "field 'message'", EmojiconTextView.class);
  }

  @Override
  public void unbind() {
    // Unbind can be used once. After it, target is null and this line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.vIcon = null;
    target.message = null;
    this.target = null;
  }
}

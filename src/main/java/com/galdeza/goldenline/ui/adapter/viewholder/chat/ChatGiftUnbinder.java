/*
 * Binds a gift chat message's text, sender name, sender icon and message icon by resource id into
 * the target holder, and clears them on unbind, which may run once.
 */
package com.galdeza.goldenline.ui.adapter.viewholder.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.TextView;
import com.galdeza.libs.util.ui.emojicon.EmojiconTextView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the views of HolderChatGift by id and its click methods; HolderChatGift_ViewBinder hands it out.
 */
public class ChatGiftUnbinder<T extends HolderChatGift> implements Unbinder {
  protected T target;

  public ChatGiftUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    // message must be an EmojiconTextView and both icons must be Fresco SimpleDraweeViews, or the
    // typed lookups fail.
    target.message = finder.findRequiredViewAsType(source, R.id.message, "field 'message'", EmojiconTextView.class);
    target.vName = finder.findRequiredViewAsType(source, R.id.name, "field 'vName'", TextView.class);
    target.vIcon = finder.findRequiredViewAsType(source, R.id.icon, "field 'vIcon'", SimpleDraweeView.class);
    target.mMessageIcon = finder.findRequiredViewAsType(source, R.id.message_icon, "field 'mMessageIcon'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.message = null;
    target.vName = null;
    target.vIcon = null;
    target.mMessageIcon = null;
    // Cleared after the four fields so that a repeated unbind hits the check above.
    this.target = null;
  }
}

/*
 * Binds the message text, sender name and Fresco avatar of a chat row by resource id into the
 * target holder, and clears them on unbind. ChatSelfUnbinder uses the same ids and classes.
 */
package com.galdeza.goldenline.ui.adapter.viewholder.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.TextView;
import com.galdeza.libs.util.ui.emojicon.EmojiconTextView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the views of HolderChatOther by id and its click methods; HolderChatOther_ViewBinder hands it out.
 */
public class ChatOtherUnbinder<T extends HolderChatOther> implements Unbinder {
  protected T target;

  public ChatOtherUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.message = finder.findRequiredViewAsType(source, R.id.message, "field 'message'", EmojiconTextView.class);
    target.vName = finder.findRequiredViewAsType(source, R.id.name, "field 'vName'", TextView.class);
    target.vIcon = finder.findRequiredViewAsType(source, R.id.icon, "field 'vIcon'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    // Throws once the bindings are cleared, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.message = null;
    target.vName = null;
    target.vIcon = null;
    this.target = null;
  }
}

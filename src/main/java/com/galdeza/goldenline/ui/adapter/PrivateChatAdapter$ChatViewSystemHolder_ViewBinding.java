/*
 * Finds the chat_system text view of a system row in the private chat, stores it on the holder and
 * clears it in unbind; the same id is read as for the chat room's system and gift rows.
 */
package com.galdeza.goldenline.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.TextView;

/**
 * Binds the views of PrivateChatAdapter.ChatViewSystemHolder by id and its click methods; ChatViewSystemHolder_ViewBinder hands it out.
 */
public class PrivateChatAdapter$ChatViewSystemHolder_ViewBinding<T extends PrivateChatAdapter.ChatViewSystemHolder> implements Unbinder {
  protected T target;

  public PrivateChatAdapter$ChatViewSystemHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.chat_system = finder.findRequiredViewAsType(source, R.id.chat_system, "field 'chat_system'", TextView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.chat_system = null;
    // A repeat unbind throws.
    this.target = null;
  }
}

/*
 * Binds the single emoji-capable message text of a welcome chat row by resource id, and clears it
 * on unbind.
 */
package com.galdeza.goldenline.ui.adapter.viewholder.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import com.galdeza.libs.util.ui.emojicon.EmojiconTextView;

/**
 * Binds the views of HolderChatWelcome by id and its click methods; HolderChatWelcome_ViewBinder hands it out.
 */
public class HolderChatWelcomeUnbinder<T extends HolderChatWelcome> implements Unbinder {
  protected T target;

  public HolderChatWelcomeUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.message = finder.findRequiredViewAsType(source, R.id.message, "field 'message'", EmojiconTextView.class);
  }

  @Override
  public void unbind() {
    // Unbind runs once. Afterwards target is null and a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.message = null;
    this.target = null;
  }
}

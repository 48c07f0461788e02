/*
 * Binds a gift chat row's avatar, text, gift image and gift count by resource id into the target
 * holder, and clears them on unbind. Binding happens in the constructor, and unbind throws if
 * called again.
 */
package com.galdeza.goldenline.ui.adapter.viewholder.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds the views of HolderChatGiftNew by id and its click methods; HolderChatGiftNew_ViewBinder hands it out.
 */
public class ChatGiftNewUnbinder<T extends HolderChatGiftNew> implements Unbinder {
  protected T target;

  public ChatGiftNewUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    // tv_content is fetched as a plain TextView here, while ChatMsgNewUnbinder fetches the same id
    // as an EmojiconTextView.
    target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_gift_img = finder.findRequiredViewAsType(source, R.id.iv_gift_img, "field 'iv_gift_img'", ImageView.class);
    target.tv_gift_num = finder.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tv_gift_num'", TextView.class);
  }

  @Override
  public void unbind() {
    // A null target marks a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iv_head = null;
    target.tv_content = null;
    target.iv_gift_img = null;
    target.tv_gift_num = null;
    this.target = null;
  }
}

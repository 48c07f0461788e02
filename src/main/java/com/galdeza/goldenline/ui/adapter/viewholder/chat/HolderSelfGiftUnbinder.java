/*
 * Fills a HolderSelfGift's icon, name and message fields from the source view at construction, and
 * clears the same three fields plus its own target on unbind.
 */
package com.galdeza.goldenline.ui.adapter.viewholder.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.TextView;
import com.galdeza.libs.util.ui.emojicon.EmojiconTextView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the views of HolderSelfGift by id and its click methods; HolderSelfGift_ViewBinder hands it out.
 */
public class HolderSelfGiftUnbinder<T extends HolderSelfGift> implements Unbinder {
  protected T target;

  public HolderSelfGiftUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    // A missing id or a view of another class makes this required lookup throw, and the fields set
    // before it stay set.
    target.vIcon = finder.findRequiredViewAsType(source, R.id.icon, "field 'vIcon'", SimpleDraweeView.class);
    target.vName = finder.findRequiredViewAsType(source, R.id.name, "field 'vName'", TextView.class);
    target.message = finder.findRequiredViewAsType(source, R.id.message, "field 'message'", EmojiconTextView.class);
  }

  @Override
  public void unbind() {
    // The target is null after the first call, so any repeat fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.vIcon = null;
    target.vName = null;
    target.message = null;
    this.target = null;
  }
}

/*
 * Attaches the seven views of a comment row to a SubscribeShowVip2Adapter.CommentViewHolder and
 * releases them on unbind; the constructor fills every field, unbind clears every field, and a
 * second unbind throws.
 */
package com.galdeza.goldenline.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds the views of SubscribeShowVip2Adapter.CommentViewHolder by id and its click methods; CommentViewHolder_ViewBinder hands it out.
 */
public class CommentViewHolderUnbinder<T extends SubscribeShowVip2Adapter.CommentViewHolder> implements Unbinder {
  protected T target;

  public CommentViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    // Each id carries a comment_item_ prefix while the field drops it; the quoted string names the
    // field, not the id, in the error thrown when a view is missing or of the wrong class.
    target.img = finder.findRequiredViewAsType(source, R.id.comment_item_img, "field 'img'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.comment_item_tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.comment_item_tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = finder.findRequiredViewAsType(source, R.id.comment_item_tv_content, "field 'tv_content'", TextView.class);
    target.img_praise = finder.findRequiredViewAsType(source, R.id.comment_item_img_praise, "field 'img_praise'", ImageView.class);
    target.tv_praisenum = finder.findRequiredViewAsType(source, R.id.comment_item_tv_praisenum, "field 'tv_praisenum'", TextView.class);
    // The praise layout is looked up as a LinearLayout, so the layout must use that class or a
    // subclass for this id.
    target.comment_item_layout_praise = finder.findRequiredViewAsType(source, R.id.comment_item_layout_praise, "field 'comment_item_layout_praise'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.img = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_content = null;
    target.img_praise = null;
    target.tv_praisenum = null;
    target.comment_item_layout_praise = null;
    this.target = null;
  }
}

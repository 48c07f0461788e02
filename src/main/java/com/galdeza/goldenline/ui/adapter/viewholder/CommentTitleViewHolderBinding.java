/*
 * Ties the four views of a comment title row to a CommentTitleViewHolder: the constructor fills
 * the holder's fields from the source by id, and unbind sets the same fields back to null so the
 * holder no longer refers to the row's views. Binding happens once per instance, and unbind may
 * follow only once.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binds the views of CommentTitleViewHolder by id and its click methods; CommentTitleViewHolder_ViewBinder hands it out.
 */
public class CommentTitleViewHolderBinding<T extends CommentTitleViewHolder> implements Unbinder {
  protected T target;

  public CommentTitleViewHolderBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.img_head = finder.findRequiredViewAsType(source, R.id.comment_title_img_head, "field 'img_head'", ImageView.class);
    target.tv_nums = finder.findRequiredViewAsType(source, R.id.comment_title_tv_nums, "field 'tv_nums'", TextView.class);
    target.et = finder.findRequiredViewAsType(source, R.id.comment_title_et, "field 'et'", TextView.class);
    target.layout_comment = finder.findRequiredViewAsType(source, R.id.comment_title_layout_comment, "field 'layout_comment'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // target also serves as the bound flag, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.img_head = null;
    target.tv_nums = null;
    target.et = null;
    target.layout_comment = null;
    this.target = null;
  }
}

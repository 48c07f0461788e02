/*
 * ButterKnife ViewBinder for CommentViewHolder: bind delegates to createBinding, which returns a
 * new CommentViewHolderBinding made from the target, finder and source as the Unbinder.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentViewHolder_ViewBinder implements ViewBinder<CommentViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CommentViewHolder target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, CommentViewHolder target,
      Object source) {
    return new CommentViewHolderBinding<>(target, finder, source);
  }
}

/*
 * ButterKnife ViewBinder for CommentTitleViewHolder: bind delegates to createBinding, which wraps
 * the target, finder and source in a new CommentTitleViewHolderBinding returned as the Unbinder.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentTitleViewHolder_ViewBinder implements ViewBinder<CommentTitleViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CommentTitleViewHolder target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder,
      CommentTitleViewHolder target, Object source) {
    return new CommentTitleViewHolderBinding<>(target, finder, source);
  }
}

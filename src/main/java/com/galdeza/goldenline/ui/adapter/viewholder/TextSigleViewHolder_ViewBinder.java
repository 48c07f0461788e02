/*
 * ButterKnife binder for TextSigleViewHolder: bind passes its three arguments unchanged to
 * createUnbinder, which returns a new TextSigleUnbinder built from them.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TextSigleViewHolder_ViewBinder implements ViewBinder<TextSigleViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TextSigleViewHolder target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, TextSigleViewHolder target, Object source) {
    return new TextSigleUnbinder<>(target, finder, source);
  }
}

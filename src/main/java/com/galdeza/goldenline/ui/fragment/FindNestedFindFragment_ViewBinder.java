/*
 * Builds the Butter Knife binding that attaches the fragment's @BindView fields to their views,
 * using the given finder and source.
 */
package com.galdeza.goldenline.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindNestedFindFragment_ViewBinder implements ViewBinder<FindNestedFindFragment> {
  @Override
  public Unbinder bind(final Finder finder, final FindNestedFindFragment target, Object source) {
    return new FindNestedFindFragment_ViewBinding<>(target, finder, source);
  }
}

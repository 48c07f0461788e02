/*
 * Implements Butter Knife's ViewBinder for FindNestedRankingFragment: bind hands straight to
 * createUnbinder, which returns a new FindNestedRankingFragmentUnbinder built from the target, the
 * finder and the source.
 */
package com.galdeza.goldenline.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindNestedRankingFragment_ViewBinder implements ViewBinder<FindNestedRankingFragment> {
  @Override
  public Unbinder bind(Finder finder, FindNestedRankingFragment target, Object source) {
    // Adds nothing of its own; whatever createUnbinder returns is the result.
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, FindNestedRankingFragment target, Object source) {
    return new FindNestedRankingFragmentUnbinder<>(target, finder, source);
  }
}

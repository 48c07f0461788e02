/*
 * Implements Butter Knife's ViewBinder for FindNestedSubscriptionFragment: bind delegates to
 * createUnbinder, which returns a new FindNestedSubscriptionFragmentUnbinder built from the target
 * fragment, finder and source.
 */
package com.galdeza.goldenline.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindNestedSubscriptionFragment_ViewBinder implements ViewBinder<FindNestedSubscriptionFragment> {
  @Override
  public Unbinder bind(Finder finder, FindNestedSubscriptionFragment target, Object source) {
    // Passes all three arguments through unchanged to createUnbinder.
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, FindNestedSubscriptionFragment target, Object source) {
    return new FindNestedSubscriptionFragmentUnbinder<>(target, finder, source);
  }
}

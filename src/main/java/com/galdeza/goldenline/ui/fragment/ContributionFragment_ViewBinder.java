/*
 * Builds a ContributionFragment_ViewBinding from the fragment, the finder and the source, and
 * returns it as the Unbinder.
 */
package com.galdeza.goldenline.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContributionFragment_ViewBinder implements ViewBinder<ContributionFragment> {
  @Override
  public Unbinder bind(Finder finder, ContributionFragment target, Object source) {
    return new ContributionFragment_ViewBinding<>(target, finder, source);
  }
}

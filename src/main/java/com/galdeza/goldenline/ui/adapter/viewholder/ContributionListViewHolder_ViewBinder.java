package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife binder for ContributionListViewHolder. Both methods just return a new
 * ContributionListViewHolderBinding over the given source.
 */
public final class ContributionListViewHolder_ViewBinder implements ViewBinder<ContributionListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ContributionListViewHolder target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder,
      ContributionListViewHolder target, Object source) {
    return new ContributionListViewHolderBinding<>(target, finder, source);
  }
}

/*
 * Ties the six views of a contribution ranking row, including the rank image and rank text, the
 * portrait, the name and the golden text, to a ContributionListViewHolder, and clears them again
 * on unbind. The constructor must find each id in the source, or the lookup throws before the
 * holder is fully bound.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binds the views of ContributionListViewHolder by id and its click methods; ContributionListViewHolder_ViewBinder hands it out.
 */
public class ContributionListViewHolderBinding<T extends ContributionListViewHolder> implements Unbinder {
  protected T target;

  public ContributionListViewHolderBinding(final T target, Finder finder, Object source) {
    this.target = target;
    // The plain root id also serves the IntensityList and OnComing rows; in this row it has to be
    // a RelativeLayout.
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.img_rank = finder.findRequiredViewAsType(source, R.id.contribution_item_img_rank, "field 'img_rank'", ImageView.class);
    target.img_portrait = finder.findRequiredViewAsType(source, R.id.contribution_item_img_portrait, "field 'img_portrait'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.contribution_item_tv_name, "field 'tv_name'", TextView.class);
    target.tv_golden = finder.findRequiredViewAsType(source, R.id.contribution_item_tv_golden, "field 'tv_golden'", TextView.class);
    target.tv_rank = finder.findRequiredViewAsType(source, R.id.contribution_item_tv_rank, "field 'tv_rank'", TextView.class);
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.root = null;
    target.img_rank = null;
    target.img_portrait = null;
    target.tv_name = null;
    target.tv_golden = null;
    target.tv_rank = null;
    this.target = null;
  }
}

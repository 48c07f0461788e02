/*
 * Ties four views of a Findgoodplay card, namely the image, title, description and info text, to a
 * FindgoodplayViewHolder and clears them on unbind. It reuses the liveshow_content ids of the live
 * show card layout.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds the views of FindgoodplayViewHolder by id and its click methods; FindgoodplayViewHolder_ViewBinder hands it out.
 */
public class FindgoodplayViewHolderUnbinder<T extends FindgoodplayViewHolder> implements Unbinder {
  protected T target;

  public FindgoodplayViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.img = finder.findRequiredViewAsType(source, R.id.liveshow_content_img, "field 'img'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.liveshow_content_tv_title, "field 'tv_title'", TextView.class);
    target.tv_des = finder.findRequiredViewAsType(source, R.id.liveshow_content_tv_des, "field 'tv_des'", TextView.class);
    // tv_info is filled from the view with id liveshow_content_tv_online, as in
    // IntensityViewHolderUnbinder and LiveShowMoreListItemViewHolderUnbinder.
    target.tv_info = finder.findRequiredViewAsType(source, R.id.liveshow_content_tv_online, "field 'tv_info'", TextView.class);
  }

  @Override
  public void unbind() {
    // Repeat calls throw once target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.img = null;
    target.tv_title = null;
    target.tv_des = null;
    target.tv_info = null;
    this.target = null;
  }
}

/*
 * Ties the eight views of a live show card in the LiveShowMore list to a
 * LiveShowMoreListItemViewHolder, using the same liveshow_content ids as the LiveShowViewHolder
 * constructor. The constructor fills each field by id and type, and unbind clears them together
 * with the target; the binding is good for one unbind.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds the views of LiveShowMoreListItemViewHolder by id and its click methods; LiveShowMoreListItemViewHolder_ViewBinder hands it out.
 */
public class LiveShowMoreListItemViewHolderUnbinder<T extends LiveShowMoreListItemViewHolder> implements Unbinder {
  protected T target;

  public LiveShowMoreListItemViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    // A missing id stops the constructor with an exception and leaves the remaining fields unset.
    target.img = finder.findRequiredViewAsType(source, R.id.liveshow_content_img, "field 'img'", ImageView.class);
    target.img_tag = finder.findRequiredViewAsType(source, R.id.liveshow_content_img_tag, "field 'img_tag'", ImageView.class);
    target.tv_type = finder.findRequiredViewAsType(source, R.id.liveshow_content_tv_type, "field 'tv_type'", TextView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.liveshow_content_tv_title, "field 'tv_title'", TextView.class);
    target.tv_des = finder.findRequiredViewAsType(source, R.id.liveshow_content_tv_des, "field 'tv_des'", TextView.class);
    // tv_info is filled from liveshow_content_tv_online, the view LiveShowViewHolder keeps as
    // tv_online.
    target.tv_info = finder.findRequiredViewAsType(source, R.id.liveshow_content_tv_online, "field 'tv_info'", TextView.class);
    // The root here is liveshow_content_root as a LinearLayout, matching the cast in
    // LiveShowViewHolder.
    target.root = finder.findRequiredViewAsType(source, R.id.liveshow_content_root, "field 'root'", LinearLayout.class);
    target.img_order = finder.findRequiredViewAsType(source, R.id.liveshow_content_img_order, "field 'img_order'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The first unbind nulls target, so any further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.img = null;
    target.img_tag = null;
    target.tv_type = null;
    target.tv_title = null;
    target.tv_des = null;
    target.tv_info = null;
    target.root = null;
    target.img_order = null;
    this.target = null;
  }
}

/*
 * Ties a guidance row's title text and arrow image to a GuidanceViewHolder; the constructor fills
 * both fields by id, and unbind clears them once.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds the views of GuidanceViewHolder by id and its click methods; GuidanceViewHolder_ViewBinder hands it out.
 */
public class GuidanceViewHolderUnbinder<T extends GuidanceViewHolder> implements Unbinder {
  protected T target;

  public GuidanceViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    // Both lookups are required, so a layout without either id makes construction throw.
    target.tv_title = finder.findRequiredViewAsType(source, R.id.guidance_tv_title, "field 'tv_title'", TextView.class);
    target.img_arrow = finder.findRequiredViewAsType(source, R.id.guidance_img_arrow, "field 'img_arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Rejects a second call once target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tv_title = null;
    target.img_arrow = null;
    this.target = null;
  }
}

/*
 * Binds a theatre's layout container, image, title and info text into the target holder by
 * resource id, and clears them on unbind. A second unbind throws.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binds the views of TheatreBasicInfoViewHolder by id and its click methods; TheatreBasicInfoViewHolder_ViewBinder hands it out.
 */
public class TheatreBasicInfoUnbinder<T extends TheatreBasicInfoViewHolder> implements Unbinder {
  protected T target;

  public TheatreBasicInfoUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    // The container must be a RelativeLayout in the layout, or the typed lookup fails.
    target.layout_theatre = finder.findRequiredViewAsType(source, R.id.theatre_layout_parent, "field 'layout_theatre'", RelativeLayout.class);
    target.img = finder.findRequiredViewAsType(source, R.id.theatre_img, "field 'img'", ImageView.class);
    target.tv_theatre_title = finder.findRequiredViewAsType(source, R.id.theatre_tv_title, "field 'tv_theatre_title'", TextView.class);
    // The field name and id differ here: tv_theatre_info is filled from the view with id
    // theatre_tv_fans.
    target.tv_theatre_info = finder.findRequiredViewAsType(source, R.id.theatre_tv_fans, "field 'tv_theatre_info'", TextView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.layout_theatre = null;
    target.img = null;
    target.tv_theatre_title = null;
    target.tv_theatre_info = null;
    this.target = null;
  }
}

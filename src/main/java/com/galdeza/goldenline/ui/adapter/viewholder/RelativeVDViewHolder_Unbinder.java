/*
 * Binds the root, image and text of a RelativeVideoDemandListHolder.RelativeVDViewHolder item by
 * resource id and clears them on unbind. Unbind throws if run twice.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds the views of RelativeVideoDemandListHolder.RelativeVDViewHolder by id and its click methods; RelativeVDViewHolder_ViewBinder hands it out.
 */
public class RelativeVDViewHolder_Unbinder<T extends RelativeVideoDemandListHolder.RelativeVDViewHolder> implements Unbinder {
  protected T target;

  public RelativeVDViewHolder_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;
    // The root must be a LinearLayout. A view of another class under this id fails the typed
    // lookup and stops construction.
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.img = finder.findRequiredViewAsType(source, R.id.relative_videodemand_img, "field 'img'", ImageView.class);
    target.tv = finder.findRequiredViewAsType(source, R.id.relative_videodemand_tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.root = null;
    target.img = null;
    target.tv = null;
    this.target = null;
  }
}

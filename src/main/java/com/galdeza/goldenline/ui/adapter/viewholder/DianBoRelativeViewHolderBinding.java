/*
 * Ties the root, image and title of a DianBoRelative row to a DianBoRelativeViewHolder and
 * releases them on unbind, which can happen only once per binding.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds the views of DianBoRelativeViewHolder by id and its click methods; DianBoRelativeViewHolder_ViewBinder hands it out.
 */
public class DianBoRelativeViewHolderBinding<T extends DianBoRelativeViewHolder> implements Unbinder {
  protected T target;

  public DianBoRelativeViewHolderBinding(final T target, Finder finder, Object source) {
    this.target = target;
    // root must be a LinearLayout here, unlike the RelativeLayout roots of the contribution and
    // OnComing rows.
    target.root = finder.findRequiredViewAsType(source, R.id.dianbo_relative_root, "field 'root'", LinearLayout.class);
    target.img = finder.findRequiredViewAsType(source, R.id.dianbo_relative_img, "field 'img'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.dianbo_relative_tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is null after the first unbind, so this guard rejects any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.root = null;
    target.img = null;
    target.tv_title = null;
    this.target = null;
  }
}

/*
 * Binds a row's image and its LinearLayout root by resource id into the target holder, and clears
 * both on unbind, which may run once.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Binds the views of SingleImageViewHolder by id and its click methods; SingleImageViewHolder_ViewBinder hands it out.
 */
public class SingleImageViewHolder_Unbinder<T extends SingleImageViewHolder> implements Unbinder {
  protected T target;

  public SingleImageViewHolder_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.img = finder.findRequiredViewAsType(source, R.id.single_img, "field 'img'", ImageView.class);
    // root is found by the generic id root inside source. The layout must make it a LinearLayout,
    // or construction fails.
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.img = null;
    target.root = null;
    this.target = null;
  }
}

/*
 * Finds the image view with id single_img, stores it as img on a SingleImageViewHolder, and clears
 * it in unbind; the constructor throws if that view is missing or not an ImageView.
 */
package com.galdeza.goldenline.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;

/**
 * Binds the views of SingleImageViewRecyclerViewAdapter.SingleImageViewHolder by id and its click methods; SingleImageViewHolder_ViewBinder hands it out.
 */
public class SingleImageViewHolderUnbinder<T extends SingleImageViewRecyclerViewAdapter.SingleImageViewHolder> implements Unbinder {
  protected T target;

  public SingleImageViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.img = finder.findRequiredViewAsType(source, R.id.single_img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.img = null;
    // Null target makes a second unbind throw.
    this.target = null;
  }
}

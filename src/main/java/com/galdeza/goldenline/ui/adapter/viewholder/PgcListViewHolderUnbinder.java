/*
 * Ties a PgcList row's face image and its top and bottom texts to a PgcListViewHolder and clears
 * them on unbind. The face image is a Fresco SimpleDraweeView.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the views of PgcListViewHolder by id and its click methods; PgcListViewHolder_ViewBinder hands it out.
 */
public class PgcListViewHolderUnbinder<T extends PgcListViewHolder> implements Unbinder {
  protected T target;

  public PgcListViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    // The field user_face_iv_img is filled from the id user_face_iv; the layout must hold a
    // SimpleDraweeView there, or the lookup throws.
    target.user_face_iv_img = finder.findRequiredViewAsType(source, R.id.user_face_iv, "field 'user_face_iv_img'", SimpleDraweeView.class);
    target.recycler_item_small_top_tv = finder.findRequiredViewAsType(source, R.id.recycler_item_small_top_tv, "field 'recycler_item_small_top_tv'", TextView.class);
    target.recycler_item_small_buttom_tv = finder.findRequiredViewAsType(source, R.id.recycler_item_small_buttom_tv, "field 'recycler_item_small_buttom_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.user_face_iv_img = null;
    target.recycler_item_small_top_tv = null;
    target.recycler_item_small_buttom_tv = null;
    this.target = null;
  }
}

/*
 * Binds the single button of a row, found by the findmore_btn_operation id, into the holder's btn
 * field, and clears it on unbind.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.Button;

/**
 * Binds the views of SingleButtonViewHolder by id and its click methods; SingleButtonViewHolder_ViewBinder hands it out.
 */
public class SingleButtonViewHolder_Unbinder<T extends SingleButtonViewHolder> implements Unbinder {
  protected T target;

  public SingleButtonViewHolder_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.btn = finder.findRequiredViewAsType(source, R.id.findmore_btn_operation, "field 'btn'", Button.class);
  }

  @Override
  public void unbind() {
    // Only one unbind is allowed. Afterwards target is null and this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.btn = null;
    this.target = null;
  }
}

/*
 * Ties an OverstrikingDivider row's FrameLayout root and divider view to an
 * OverstrikingDividerViewHolder, using the same two ids as DividerViewHolderUnbinder, and clears
 * them on unbind.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.FrameLayout;

/**
 * Binds the views of OverstrikingDividerViewHolder by id and its click methods; OverstrikingDividerViewHolder_ViewBinder hands it out.
 */
public class OverstrikingDividerViewHolderUnbinder<T extends OverstrikingDividerViewHolder> implements Unbinder {
  protected T target;

  public OverstrikingDividerViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.root = finder.findRequiredViewAsType(source, R.id.divider_root, "field 'root'", FrameLayout.class);
    // divider is typed as View, so any view class under that id passes.
    target.divider = finder.findRequiredViewAsType(source, R.id.divider, "field 'divider'", View.class);
  }

  @Override
  public void unbind() {
    // Only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.root = null;
    target.divider = null;
    this.target = null;
  }
}

/*
 * Ties a divider row's line view and its FrameLayout container to a DividerViewHolder and clears
 * both on unbind. OverstrikingDividerViewHolderUnbinder looks up the same two ids.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.FrameLayout;

/**
 * Binds the views of DividerViewHolder by id and its click methods; DividerViewHolder_ViewBinder hands it out.
 */
public class DividerViewHolderUnbinder<T extends DividerViewHolder> implements Unbinder {
  protected T target;

  public DividerViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    // divider is typed only as View, so any view class under that id passes the lookup.
    target.divider = finder.findRequiredViewAsType(source, R.id.divider, "field 'divider'", View.class);
    target.root = finder.findRequiredViewAsType(source, R.id.divider_root, "field 'root'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.divider = null;
    target.root = null;
    this.target = null;
  }
}

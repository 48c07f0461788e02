/*
 * Finds the tv_num text view of a row, stores it on an OrderedNumAdapter.ViewHolder, and clears it
 * on unbind; a missing or mistyped view throws in the constructor.
 */
package com.galdeza.goldenline.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.TextView;

/**
 * Binds the views of OrderedNumAdapter.ViewHolder by id and its click methods; ViewHolder_ViewBinder hands it out.
 */
public class OrderedNumAdapter$ViewHolder_ViewBinding<T extends OrderedNumAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public OrderedNumAdapter$ViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.tv_num = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tv_num = null;
    // Clearing target makes a repeat unbind fail at the null check.
    this.target = null;
  }
}

/*
 * Binds four views of a collect list row onto its holder in the constructor and nulls them in
 * unbind, so the holder stops referencing the row's views; unbind works once, then throws.
 */
package com.galdeza.goldenline.ui.adapter;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds the views of CollectAdapter.ViewHolder by id and its click methods; ViewHolder_ViewBinder hands it out.
 */
public class CollectAdapter$ViewHolder_ViewBinding<T extends CollectAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CollectAdapter$ViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title_history = finder.findRequiredViewAsType(source, R.id.title_history, "field 'title_history'", TextView.class);
    target.checkBox = finder.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    // layout is taken as a plain View, so any view type under R.id.layout passes the type check.
    target.layout = finder.findRequiredViewAsType(source, R.id.layout, "field 'layout'", View.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.image = null;
    target.title_history = null;
    target.checkBox = null;
    target.layout = null;
    // Clearing target last makes a repeat call fail at the null check above.
    this.target = null;
  }
}

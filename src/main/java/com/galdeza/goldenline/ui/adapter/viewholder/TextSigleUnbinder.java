package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.TextView;

/**
 * Binds the views of TextSigleViewHolder by id and its click methods; TextSigleViewHolder_ViewBinder hands it out.
 */
public class TextSigleUnbinder<T extends TextSigleViewHolder> implements Unbinder {
  protected T target;

  public TextSigleUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.single_tv = finder.findRequiredViewAsType(source, R.id.receycel_serch_tv, "field 'single_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.single_tv = null;
    this.target = null;
  }
}

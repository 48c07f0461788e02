/*
 * Binds one text view of an intensity list title row to the holder's tv_date field and clears it
 * in unbind, which may run only once.
 */
package com.galdeza.goldenline.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.TextView;

/**
 * Binds the views of IntensityListAdapter.TitleViewHolder by id and its click methods; TitleViewHolder_ViewBinder hands it out.
 */
public class TitleViewHolderUnbinder<T extends IntensityListAdapter.TitleViewHolder> implements Unbinder {
  protected T target;

  public TitleViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    // The field is tv_date but the id read is intensity_title_tv_ttile; the quoted string names
    // the field.
    target.tv_date = finder.findRequiredViewAsType(source, R.id.intensity_title_tv_ttile, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tv_date = null;
    this.target = null;
  }
}

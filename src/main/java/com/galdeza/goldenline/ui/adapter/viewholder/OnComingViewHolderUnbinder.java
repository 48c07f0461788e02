/*
 * Ties an OnComing row's name, type and time texts, its cut view and its RelativeLayout root to an
 * OnComingViewHolder, and clears them on unbind.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binds the views of OnComingViewHolder by id and its click methods; OnComingViewHolder_ViewBinder hands it out.
 */
public class OnComingViewHolderUnbinder<T extends OnComingViewHolder> implements Unbinder {
  protected T target;

  public OnComingViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.tv_name = finder.findRequiredViewAsType(source, R.id.oncoming_tv_name, "field 'tv_name'", TextView.class);
    // root shares the plain root id with the contribution and IntensityList rows; here it must be
    // a RelativeLayout.
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.tv_type = finder.findRequiredViewAsType(source, R.id.oncoming_tv_type, "field 'tv_type'", TextView.class);
    // cut is taken as a plain View and comes from the generic cut id, not from an
    // oncoming-prefixed one.
    target.cut = finder.findRequiredViewAsType(source, R.id.cut, "field 'cut'", View.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.oncoming_tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    // Throws once the binding has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tv_name = null;
    target.root = null;
    target.tv_type = null;
    target.cut = null;
    target.tv_time = null;
    this.target = null;
  }
}

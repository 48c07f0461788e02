/*
 * Ties an interaction block's nested RecyclerView and online-people text to an
 * InterActionGridViewHolder and clears both on unbind, which works only once.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

/**
 * Binds the views of InterActionGridViewHolder by id and its click methods; InterActionGridViewHolder_ViewBinder hands it out.
 */
public class InterActionGridViewHolderUnbinder<T extends InterActionGridViewHolder> implements Unbinder {
  protected T target;

  public InterActionGridViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    // The id must name a support-library RecyclerView, the class imported here, or the lookup
    // throws.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.interactioninfo_nested_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tv_peopleonline = finder.findRequiredViewAsType(source, R.id.interactioninfo_tv_people_online, "field 'tv_peopleonline'", TextView.class);
  }

  @Override
  public void unbind() {
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    target.tv_peopleonline = null;
    this.target = null;
  }
}

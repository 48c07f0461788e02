/*
 * Binds the title and nested RecyclerView of a list row by resource id and clears both on unbind.
 * It looks up the same two ids as RecommendLiveShowViewHolder_Unbinder, so either works with a
 * layout carrying them.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

/**
 * Binds the views of RelativeVideoDemandListHolder by id and its click methods; RelativeVideoDemandListHolder_ViewBinder hands it out.
 */
public class RelativeVideoDemandListHolder_Unbinder<T extends RelativeVideoDemandListHolder> implements Unbinder {
  protected T target;

  public RelativeVideoDemandListHolder_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.tv_title = finder.findRequiredViewAsType(source, R.id.subs_reclive_item_tv_ttile, "field 'tv_title'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.subs_reclive_item_nested_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A null target means the holder is already unbound, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tv_title = null;
    target.recyclerView = null;
    this.target = null;
  }
}

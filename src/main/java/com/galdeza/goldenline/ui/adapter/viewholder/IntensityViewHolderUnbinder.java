/*
 * Ties an Intensity card's ten views to an IntensityViewHolder: the live show card views under the
 * liveshow_content ids, plus a root, an order count text and the GridViewForRecyclerView under
 * intensity_order_gridview. The constructor resolves each by id and type, and unbind releases all
 * of them and the target, after which the binding cannot be used again.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galdeza.goldenline.ui.widget.GridViewForRecyclerView;

/**
 * Binds the views of IntensityViewHolder by id and its click methods; IntensityViewHolder_ViewBinder hands it out.
 */
public class IntensityViewHolderUnbinder<T extends IntensityViewHolder> implements Unbinder {
  protected T target;

  public IntensityViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    // Lookups run in field order and stop at the first missing id with an exception.
    target.img = finder.findRequiredViewAsType(source, R.id.liveshow_content_img, "field 'img'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.liveshow_content_tv_title, "field 'tv_title'", TextView.class);
    target.tv_des = finder.findRequiredViewAsType(source, R.id.liveshow_content_tv_des, "field 'tv_des'", TextView.class);
    target.tv_info = finder.findRequiredViewAsType(source, R.id.liveshow_content_tv_online, "field 'tv_info'", TextView.class);
    target.img_tag = finder.findRequiredViewAsType(source, R.id.liveshow_content_img_tag, "field 'img_tag'", ImageView.class);
    target.img_order = finder.findRequiredViewAsType(source, R.id.liveshow_content_img_order, "field 'img_order'", ImageView.class);
    // root comes from intensity_content_root, not from the liveshow_content root id that the other
    // live show rows use.
    target.root = finder.findRequiredViewAsType(source, R.id.intensity_content_root, "field 'root'", LinearLayout.class);
    // The grid is looked up as the app's GridViewForRecyclerView class; a plain GridView under
    // this id would fail the type check and throw.
    target.gridView = finder.findRequiredViewAsType(source, R.id.intensity_order_gridview, "field 'gridView'", GridViewForRecyclerView.class);
    target.tv_ordercount = finder.findRequiredViewAsType(source, R.id.intdensity_content_tv_ordercount, "field 'tv_ordercount'", TextView.class);
    target.tv_type = finder.findRequiredViewAsType(source, R.id.liveshow_content_tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  public void unbind() {
    // A repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.img = null;
    target.tv_title = null;
    target.tv_des = null;
    target.tv_info = null;
    target.img_tag = null;
    target.img_order = null;
    target.root = null;
    target.gridView = null;
    target.tv_ordercount = null;
    target.tv_type = null;
    this.target = null;
  }
}

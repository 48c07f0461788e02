/*
 * Ties the ten views of an IntensityList row, its texts, icons, the cut container and the root, to
 * an IntensityListViewHolder. The constructor fills each field from the source by id, and unbind
 * nulls the same ten plus the target. A field added to one method has to be added to the other, or
 * the holder keeps a view after unbind.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds the views of IntensityListViewHolder by id and its click methods; IntensityListViewHolder_ViewBinder hands it out.
 */
public class IntensityListViewHolderUnbinder<T extends IntensityListViewHolder> implements Unbinder {
  protected T target;

  public IntensityListViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.img = finder.findRequiredViewAsType(source, R.id.intensitylist_item_img, "field 'img'", ImageView.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.intensitylist_item_tv_time, "field 'tv_time'", TextView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.intensitylist_item_tv_title, "field 'tv_title'", TextView.class);
    target.tv_des = finder.findRequiredViewAsType(source, R.id.intensitylist_item_tv_des, "field 'tv_des'", TextView.class);
    target.tv_length = finder.findRequiredViewAsType(source, R.id.intensitylist_item_tv_length, "field 'tv_length'", TextView.class);
    target.tv_online = finder.findRequiredViewAsType(source, R.id.intensitylist_item_tv_online, "field 'tv_online'", TextView.class);
    // cut must be a FrameLayout; another class under that id makes the lookup throw.
    target.cut = finder.findRequiredViewAsType(source, R.id.intensitylist_item_cut, "field 'cut'", FrameLayout.class);
    target.img_order = finder.findRequiredViewAsType(source, R.id.intensitylist_item_img_order, "field 'img_order'", ImageView.class);
    target.img_type = finder.findRequiredViewAsType(source, R.id.intensitylist_item_img_type, "field 'img_type'", ImageView.class);
    // root uses the plain root id shared with the contribution and OnComing rows, and here it must
    // be a LinearLayout.
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws since target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.img = null;
    target.tv_time = null;
    target.tv_title = null;
    target.tv_des = null;
    target.tv_length = null;
    target.tv_online = null;
    target.cut = null;
    target.img_order = null;
    target.img_type = null;
    target.root = null;
    this.target = null;
  }
}

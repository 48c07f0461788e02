/*
 * Binds the same eight info views as SubscribeShowInfoUnbinder, with the same ids and field names,
 * into a SubscribeShowInfoVipViewHolder, and clears them on unbind. Both holders can therefore use
 * layouts of one shape. Binding is done in the constructor, and unbind may be called once.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.TextView;
import cn.iwgang.countdownview.CountdownView;

/**
 * Binds the views of SubscribeShowInfoVipViewHolder by id and its click methods; SubscribeShowInfoVipViewHolder_ViewBinder hands it out.
 */
public class SubscribeShowInfoVipUnbinder<T extends SubscribeShowInfoVipViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required. A layout lacking one of these subscribeshowinfo ids, or holding a
   * view of another class under it, fails here with the field description in the error.
   */
  public SubscribeShowInfoVipUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.tv_title = finder.findRequiredViewAsType(source, R.id.subscribeshowinfo_tv_title, "field 'tv_title'", TextView.class);
    target.tv_tag = finder.findRequiredViewAsType(source, R.id.subscribeshowinfo_tv_tag, "field 'tv_tag'", TextView.class);
    target.timer = finder.findRequiredViewAsType(source, R.id.subscribeshowinfo_timer, "field 'timer'", CountdownView.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.subscribeshowinfo_tv_time, "field 'tv_time'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.subscribeshowinfo_tv_price, "field 'tv_price'", TextView.class);
    target.tv_des = finder.findRequiredViewAsType(source, R.id.subscribeshowinfo_tv_des, "field 'tv_des'", TextView.class);
    target.img_more = finder.findRequiredViewAsType(source, R.id.subscribeshowinfo_img_more, "field 'img_more'", ImageView.class);
    target.img_share = finder.findRequiredViewAsType(source, R.id.subscribeshowinfo_img_share, "field 'img_share'", ImageView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tv_title = null;
    target.tv_tag = null;
    target.timer = null;
    target.tv_time = null;
    target.tv_price = null;
    target.tv_des = null;
    target.img_more = null;
    target.img_share = null;
    // Dropping the holder last makes a repeat unbind throw instead of nulling the fields twice.
    this.target = null;
  }
}

/*
 * Binds the sixteen views of ChooseSeatActivity: the area-change panel, the top indicator, the
 * name and time texts, the SeatSelectionView, the bottom bar with price and confirm, the five area
 * labels and the container layout. It sets no listeners, so unbind only nulls the same sixteen
 * fields before the base class unbinds.
 */
package com.galdeza.goldenline.ui.activity;

import android.view.View;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.galdeza.goldenline.ui.widget.selectionview.view.SeatSelectionView;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of ChooseSeatActivity by id and its click methods; ChooseSeatActivity_ViewBinder hands it out.
 */
public class ChooseSeatActivity_ViewBinding<T extends ChooseSeatActivity> extends BaseActivityUnbinder<T> {

  public ChooseSeatActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);
    // The RelativeLayout field layout_area_list is bound to chooseseat_layout_changearea_root, not
    // to an id named after the field.
    target.layout_area_list = finder.findRequiredViewAsType(source, R.id.chooseseat_layout_changearea_root, "field 'layout_area_list'", RelativeLayout.class);
    target.layout_topindicator = finder.findRequiredViewAsType(source, R.id.chooseseat_layout_top_indicator, "field 'layout_topindicator'", LinearLayout.class);
    target.img_change = finder.findRequiredViewAsType(source, R.id.chooseseat_img_change, "field 'img_change'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.chooseseat_tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.chooseseat_tv_time, "field 'tv_time'", TextView.class);
    // The seat grid is a SeatSelectionView; a view of another class under this id makes the lookup
    // throw.
    target.seatSelectionView = finder.findRequiredViewAsType(source, R.id.chooseseat_selection_view, "field 'seatSelectionView'", SeatSelectionView.class);
    target.layout_bottom_bar = finder.findRequiredViewAsType(source, R.id.chooseseat_bottom_bar, "field 'layout_bottom_bar'", RelativeLayout.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.chooseseat_tv_price, "field 'tv_price'", TextView.class);
    // btn_confirm is typed as plain View, so any view class in the layout can serve as the confirm
    // control.
    target.btn_confirm = finder.findRequiredViewAsType(source, R.id.chooseseat_btn_confirm, "field 'btn_confirm'", View.class);
    target.img_collapse = finder.findRequiredViewAsType(source, R.id.chooseseat_img_collapse, "field 'img_collapse'", ImageView.class);
    // tv_a through tv_e come from the theatrearea_tv_* ids, not chooseseat ones. The activity's
    // layout must still contain all five, or this constructor throws.
    target.tv_a = finder.findRequiredViewAsType(source, R.id.theatrearea_tv_a, "field 'tv_a'", TextView.class);
    target.tv_b = finder.findRequiredViewAsType(source, R.id.theatrearea_tv_b, "field 'tv_b'", TextView.class);
    target.tv_c = finder.findRequiredViewAsType(source, R.id.theatrearea_tv_c, "field 'tv_c'", TextView.class);
    target.tv_d = finder.findRequiredViewAsType(source, R.id.theatrearea_tv_d, "field 'tv_d'", TextView.class);
    target.tv_e = finder.findRequiredViewAsType(source, R.id.theatrearea_tv_e, "field 'tv_e'", TextView.class);
    // layout_container is bound to the id spelled chooseseat_layout_containter, and the layout
    // must use that exact spelling.
    target.layout_container = finder.findRequiredViewAsType(source, R.id.chooseseat_layout_containter, "field 'layout_container'", LinearLayout.class);
  }

  /**
   * Nulls the fields in the same order they were bound, then calls BaseActivityUnbinder.unbind.
   */
  @Override
  public void unbind() {
    T target = this.target;
    target.layout_area_list = null;
    target.layout_topindicator = null;
    target.img_change = null;
    target.tv_name = null;
    target.tv_time = null;
    target.seatSelectionView = null;
    target.layout_bottom_bar = null;
    target.tv_price = null;
    target.btn_confirm = null;
    target.img_collapse = null;
    target.tv_a = null;
    target.tv_b = null;
    target.tv_c = null;
    target.tv_d = null;
    target.tv_e = null;
    target.layout_container = null;
    super.unbind();
  }
}

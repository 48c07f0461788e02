/*
 * Links a HomeFragment to eight views of its layout on top of what BaseLoadFragmentUnbinder binds.
 * The constructor calls the base constructor first and then looks up each view by id with the
 * Finder. unbind nulls the same eight fields before handing over to the base unbind.
 */
package com.galdeza.goldenline.ui.fragment;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.ui.base.BaseLoadFragmentUnbinder;

/**
 * Binds the views of HomeFragment by id and its click methods; HomeFragment_ViewBinder hands it out.
 */
public class HomeFragmentUnbinder<T extends HomeFragment> extends BaseLoadFragmentUnbinder<T> {

  public HomeFragmentUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    target.et_search = finder.findRequiredViewAsType(source, R.id.fr_home_et_search, "field 'et_search'", TextView.class);
    target.layout_search = finder.findRequiredViewAsType(source, R.id.fr_home_layout_search, "field 'layout_search'", RelativeLayout.class);
    target.layout_operation = finder.findRequiredViewAsType(source, R.id.fr_home_layout_operation, "field 'layout_operation'", RelativeLayout.class);
    target.img_search = finder.findRequiredViewAsType(source, R.id.fr_home_img_search, "field 'img_search'", ImageView.class);
    target.tv_calendar = finder.findRequiredViewAsType(source, R.id.fr_home_tv_calendar, "field 'tv_calendar'", TextView.class);
    target.tv_calendar_scroll = finder.findRequiredViewAsType(source, R.id.fr_home_tv_calendar_scroll, "field 'tv_calendar_scroll'", TextView.class);
    // This screen's list is a PullableRecyclerView, unlike the PlayerListRecyclerView that other
    // fragments bind to the same R.id.list. A layout with another class under this id makes the
    // lookup throw.
    target.mReyclerView = finder.findRequiredViewAsType(source, R.id.list, "field 'mReyclerView'", PullableRecyclerView.class);
    target.pullToRefreshLayout = finder.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // target is the field inherited from BaseLoadFragmentUnbinder. The own fields are cleared
    // before super.unbind(), so the base clean-up runs last, the reverse of the constructor's
    // order.
    T target = this.target;
    target.et_search = null;
    target.layout_search = null;
    target.layout_operation = null;
    target.img_search = null;
    target.tv_calendar = null;
    target.tv_calendar_scroll = null;
    target.mReyclerView = null;
    target.pullToRefreshLayout = null;
    super.unbind();
  }
}

/*
 * Fills the coupon screen's nine fields from its layout and clears them again on unbind. No click
 * listeners are bound, so unbind only nulls the fields and then calls the base unbind.
 */
package com.galdeza.goldenline.ui.activity;

import android.view.View;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of MyCouponActivity by id and its click methods; MyCouponActivity_ViewBinder hands it out.
 */
public class CouponActivityUnbinder<T extends MyCouponActivity> extends BaseActivityUnbinder<T> {

  /**
   * Each lookup throws if its id is absent or the view has another class, so the activity's fields
   * are non-null from here until unbind.
   */
  public CouponActivityUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    target.button_back = finder.findRequiredViewAsType(source, R.id.button_back, "field 'button_back'", ImageButton.class);
    target.ima_button_unused = finder.findRequiredViewAsType(source, R.id.ima_button_unused, "field 'ima_button_unused'", ImageView.class);
    target.ima_button_used = finder.findRequiredViewAsType(source, R.id.ima_button_used, "field 'ima_button_used'", ImageView.class);
    target.ima_button_dated = finder.findRequiredViewAsType(source, R.id.ima_button_dated, "field 'ima_button_dated'", ImageView.class);
    // recycle_coupon and pull_to_refresh are the app's own pullable widgets; the layout must
    // declare those classes, or subclasses of them, for the cast to pass.
    target.recycle_coupon = finder.findRequiredViewAsType(source, R.id.recycle_coupon, "field 'recycle_coupon'", PullableRecyclerView.class);
    target.ll_tab = finder.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    // view_coupon is checked only as View, so any widget at that id passes.
    target.view_coupon = finder.findRequiredViewAsType(source, R.id.view_coupon, "field 'view_coupon'", View.class);
    target.pull_to_refresh = finder.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshLayout.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
  }

  @Override
  public void unbind() {
    // Drops the activity's view references before handing off to the base unbind; the views
    // themselves are not touched.
    T target = this.target;
    target.button_back = null;
    target.ima_button_unused = null;
    target.ima_button_used = null;
    target.ima_button_dated = null;
    target.recycle_coupon = null;
    target.ll_tab = null;
    target.view_coupon = null;
    target.pull_to_refresh = null;
    target.errorText = null;
    super.unbind();
  }
}

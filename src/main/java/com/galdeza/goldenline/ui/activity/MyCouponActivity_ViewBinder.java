/*
 * Butter Knife binder for MyCouponActivity: bind forwards to bindCoupon, which returns a new
 * CouponActivityUnbinder built from the target, finder and source.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCouponActivity_ViewBinder implements ViewBinder<MyCouponActivity> {
  @Override
  public Unbinder bind(Finder finder, MyCouponActivity target, Object source) {
    return bindCoupon(finder, target, source);
  }

  public Unbinder bindCoupon(Finder finder, MyCouponActivity target, Object source) {
    return new CouponActivityUnbinder<>(target, finder, source);
  }
}

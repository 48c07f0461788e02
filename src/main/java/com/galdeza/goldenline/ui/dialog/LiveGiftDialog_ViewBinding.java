/*
 * Fills a LiveGiftDialog's five view fields and routes taps on the back button and the coin
 * balance to one method, onViewClicked, which must tell them apart by the tapped view. Both views
 * are also kept here so unbind can detach their listeners after the target fields are cleared.
 */
package com.galdeza.goldenline.ui.dialog;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds the views of LiveGiftDialog by id and its click methods; LiveGiftDialog_ViewBinder hands it out.
 */
public class LiveGiftDialog_ViewBinding<T extends LiveGiftDialog> implements Unbinder {
  protected T target;
  /**
   * Kept only for unbind, because target.tvCoinBalance is nulled before the listener is removed.
   */
  private View viewtv_coin_balance;
  private View viewibtn_back;

  public LiveGiftDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    // findRequiredView throws when ibtn_back is absent. The text names both the field and the
    // method, so the error shows what needed the view.
    view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtn_back' and method 'onViewClicked'");
    target.ibtn_back = finder.castView(view, R.id.ibtn_back, "field 'ibtn_back'", ImageButton.class);
    viewibtn_back = view;
    // DebouncingOnClickListener ignores a second tap until the first has been handled, across
    // every listener of this kind, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDotsContainer = finder.findRequiredViewAsType(source, R.id.ll_dots_container, "field 'llDotsContainer'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_coin_balance, "field 'tvCoinBalance' and method 'onViewClicked'");
    target.tvCoinBalance = finder.castView(view, R.id.tv_coin_balance, "field 'tvCoinBalance'", TextView.class);
    viewtv_coin_balance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.giftViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'giftViewPager'", ViewPager.class);
    target.btnSendGift = finder.findRequiredViewAsType(source, R.id.btn_send_gift, "field 'btnSendGift'", Button.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ibtn_back = null;
    target.llDotsContainer = null;
    target.tvCoinBalance = null;
    target.giftViewPager = null;
    target.btnSendGift = null;
    viewibtn_back.setOnClickListener(null);
    viewibtn_back = null;
    viewtv_coin_balance.setOnClickListener(null);
    viewtv_coin_balance = null;
    this.target = null;
  }
}

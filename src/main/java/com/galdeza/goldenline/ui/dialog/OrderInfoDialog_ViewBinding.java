/*
 * Binds eighteen views of an OrderInfoDialog. Eleven are plain fields: the title, poster, date,
 * gift texts, cost price, four layouts and the gift image. Seven are clickable: the balance,
 * confirm order, close, three share icons and the check tip. Every debounced tap on those seven
 * calls the same onViewClicked with the tapped view. unbind nulls all eighteen fields, then
 * detaches the seven listeners through views kept here.
 */
package com.galdeza.goldenline.ui.dialog;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binds the views of OrderInfoDialog by id and its click methods; OrderInfoDialog_ViewBinder hands it out.
 */
public class OrderInfoDialog_ViewBinding<T extends OrderInfoDialog> implements Unbinder {
  protected T target;
  /**
   * The seven private fields mirror the seven clickable views. Each exists only so unbind can
   * remove that view's listener after the matching target field is nulled.
   */
  private View viewtv_check_tip;
  private View viewtv_balance;
  private View viewtv_confirm_order;
  private View viewiv_share_wxfriends;
  private View viewiv_share_wxmoments;
  private View viewiv_share_qq;
  private View viewiv_close;

  public OrderInfoDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    // view is reused for every clickable lookup, so each result is copied to its own field before
    // the next find overwrites it.
    View view;
    // Plain views use findRequiredViewAsType, so a missing id or wrong type throws mid-binding.
    // The dialog is then left with only the earlier fields set.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPost = finder.findRequiredViewAsType(source, R.id.iv_post, "field 'ivPost'", ImageView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvGiveFlower = finder.findRequiredViewAsType(source, R.id.tv_give_flower, "field 'tvGiveFlower'", TextView.class);
    target.tvCostPrice = finder.findRequiredViewAsType(source, R.id.tv_cost_price, "field 'tvCostPrice'", TextView.class);
    target.tvGiveTitle = finder.findRequiredViewAsType(source, R.id.tv_give_title, "field 'tvGiveTitle'", TextView.class);
    // tvBalance is a TextView that is also clickable, so onViewClicked receives it as well as the
    // buttons and must check the id.
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance' and method 'onViewClicked'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    viewtv_balance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm_order, "field 'tvConfirmOrder' and method 'onViewClicked'");
    target.tvConfirmOrder = finder.castView(view, R.id.tv_confirm_order, "field 'tvConfirmOrder'", TextView.class);
    viewtv_confirm_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewiv_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlToOrder = finder.findRequiredViewAsType(source, R.id.rl_to_order, "field 'rlToOrder'", RelativeLayout.class);
    target.rlToOrderBtns = finder.findRequiredViewAsType(source, R.id.rl_to_order_btns, "field 'rlToOrderBtns'", RelativeLayout.class);
    // rl_ordered is cast to LinearLayout, while the other three rl_ layouts are RelativeLayout.
    // Changing its tag in the layout means changing this class too.
    target.rlOrdered = finder.findRequiredViewAsType(source, R.id.rl_ordered, "field 'rlOrdered'", LinearLayout.class);
    // The three share icons follow one pattern: a required find, a cast to ImageView and a
    // debounced forward to onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_share_wxfriends, "field 'ivShareWxfriends' and method 'onViewClicked'");
    target.ivShareWxfriends = finder.castView(view, R.id.iv_share_wxfriends, "field 'ivShareWxfriends'", ImageView.class);
    viewiv_share_wxfriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_wxmoments, "field 'ivShareWxmoments' and method 'onViewClicked'");
    target.ivShareWxmoments = finder.castView(view, R.id.iv_share_wxmoments, "field 'ivShareWxmoments'", ImageView.class);
    viewiv_share_wxmoments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_qq, "field 'ivShareQq' and method 'onViewClicked'");
    target.ivShareQq = finder.castView(view, R.id.iv_share_qq, "field 'ivShareQq'", ImageView.class);
    viewiv_share_qq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOrderedBtns = finder.findRequiredViewAsType(source, R.id.rl_ordered_btns, "field 'rlOrderedBtns'", RelativeLayout.class);
    target.iv_gift_img = finder.findRequiredViewAsType(source, R.id.iv_gift_img, "field 'iv_gift_img'", ImageView.class);
    // Like every clickable view here, a tap passes p0 to onViewClicked and is ignored while
    // another debounced tap is still pending.
    view = finder.findRequiredView(source, R.id.tv_check_tip, "field 'tv_check_tip' and method 'onViewClicked'");
    target.tv_check_tip = finder.castView(view, R.id.tv_check_tip, "field 'tv_check_tip'", TextView.class);
    viewtv_check_tip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The already-cleared check comes before any write, so a second call throws without touching
    // any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.ivPost = null;
    target.tvDate = null;
    target.tvGiveFlower = null;
    target.tvCostPrice = null;
    target.tvGiveTitle = null;
    target.tvBalance = null;
    target.tvConfirmOrder = null;
    target.ivClose = null;
    target.rlToOrder = null;
    target.rlToOrderBtns = null;
    target.rlOrdered = null;
    target.ivShareWxfriends = null;
    target.ivShareWxmoments = null;
    target.ivShareQq = null;
    target.rlOrderedBtns = null;
    target.iv_gift_img = null;
    target.tv_check_tip = null;
    // Listeners are detached in alphabetical order of the holder fields, not in binding order.
    // Each view is independent, so only which views are covered matters.
    viewiv_close.setOnClickListener(null);
    viewiv_close = null;
    viewiv_share_qq.setOnClickListener(null);
    viewiv_share_qq = null;
    viewiv_share_wxfriends.setOnClickListener(null);
    viewiv_share_wxfriends = null;
    viewiv_share_wxmoments.setOnClickListener(null);
    viewiv_share_wxmoments = null;
    viewtv_balance.setOnClickListener(null);
    viewtv_balance = null;
    viewtv_check_tip.setOnClickListener(null);
    viewtv_check_tip = null;
    viewtv_confirm_order.setOnClickListener(null);
    viewtv_confirm_order = null;
    // Clearing target last makes this instance unusable; binding again needs a new instance.
    this.target = null;
  }
}

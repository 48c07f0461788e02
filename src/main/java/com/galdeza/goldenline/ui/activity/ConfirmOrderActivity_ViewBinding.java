/*
 * Stores the confirm-order screen's views in fields of the activity and connects one click
 * handler, then undoes both on unbind. The constructor looks up each view by resource id through
 * the Finder, so the activity's fields are usable from the end of the constructor until unbind.
 * The balance text view is the only view that also gets a listener, and this class keeps that view
 * in its own field so unbind can detach the listener.
 */
package com.galdeza.goldenline.ui.activity;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of ConfirmOrderActivity by id and its click methods; ConfirmOrderActivity_ViewBinder hands it out.
 */
public class ConfirmOrderActivity_ViewBinding<T extends ConfirmOrderActivity> extends BaseActivityUnbinder<T> {
  /**
   * Keeps the balance view until unbind because the activity's tv_balance field is nulled before
   * the listener is removed, and the listener must come off this same view.
   */
  private View viewconfirmorder_tv_balance;

  /**
   * target is final because the anonymous click listener below captures it. Every lookup is
   * required: a missing id, or a view of another class, makes the Finder throw rather than leave a
   * field null.
   */
  public ConfirmOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);
    View view;
    target.mScreenNameTv = finder.findRequiredViewAsType(source, R.id.confirmorder_tv_screen, "field 'mScreenNameTv'", TextView.class);
    target.mSeatPosInfoTv = finder.findRequiredViewAsType(source, R.id.confirmorder_tv_seat, "field 'mSeatPosInfoTv'", TextView.class);
    target.tv_num = finder.findRequiredViewAsType(source, R.id.confirmorder_tv_num, "field 'tv_num'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.confirmorder_tv_price, "field 'tv_price'", TextView.class);
    target.btn_pay = finder.findRequiredViewAsType(source, R.id.confirmorder_btn_pay, "field 'btn_pay'", Button.class);
    target.rl_card_pac = finder.findRequiredViewAsType(source, R.id.rl_card_pac, "field 'rl_card_pac'", RelativeLayout.class);
    target.tv_left_times = finder.findRequiredViewAsType(source, R.id.tv_left_times, "field 'tv_left_times'", TextView.class);
    target.tv_card_name = finder.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
    // The fields from img to img_enter use liveshow_content_* ids, so this screen's layout must
    // contain those views as well as the confirmorder_* ones.
    target.img = finder.findRequiredViewAsType(source, R.id.liveshow_content_img, "field 'img'", ImageView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.liveshow_content_root, "field 'root'", LinearLayout.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.liveshow_content_tv_title, "field 'tv_title'", TextView.class);
    target.tv_online = finder.findRequiredViewAsType(source, R.id.liveshow_content_tv_online, "field 'tv_online'", TextView.class);
    target.tv_type = finder.findRequiredViewAsType(source, R.id.liveshow_content_tv_type, "field 'tv_type'", TextView.class);
    target.tv_des = finder.findRequiredViewAsType(source, R.id.liveshow_content_tv_des, "field 'tv_des'", TextView.class);
    target.img_tag = finder.findRequiredViewAsType(source, R.id.liveshow_content_img_tag, "field 'img_tag'", ImageView.class);
    target.img_enter = finder.findRequiredViewAsType(source, R.id.liveshow_content_img_order, "field 'img_enter'", ImageView.class);
    target.tv_finalprice = finder.findRequiredViewAsType(source, R.id.confirmorder_tv_finalprice, "field 'tv_finalprice'", TextView.class);
    target.tv_discountinfo = finder.findRequiredViewAsType(source, R.id.confirmorder_tv_discount_info, "field 'tv_discountinfo'", TextView.class);
    target.tv_discount = finder.findRequiredViewAsType(source, R.id.confirmorder_tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_realprice = finder.findRequiredViewAsType(source, R.id.confirmorder_tv_realprice, "field 'tv_realprice'", TextView.class);
    // The balance view needs both a field and a listener. It is found once as a plain View, cast
    // separately for the field, and that same instance gets the listener. The quoted text names
    // both uses in the Finder's error if the id is missing.
    view = finder.findRequiredView(source, R.id.confirmorder_tv_balance, "field 'tv_balance' and method 'onClickBalance'");
    target.tv_balance = finder.castView(view, R.id.confirmorder_tv_balance, "field 'tv_balance'", TextView.class);
    viewconfirmorder_tv_balance = view;
    // The debouncing listener drops further clicks on any debounced view until the main thread has
    // re-enabled clicks. It then passes the clicked view to onClickBalance.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBalance(p0);
      }
    });
    target.layout_discount = finder.findRequiredViewAsType(source, R.id.confirmorder_layout_discount, "field 'layout_discount'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Only the activity's references are dropped; the views themselves are left as they are.
    T target = this.target;
    target.mScreenNameTv = null;
    target.mSeatPosInfoTv = null;
    target.tv_num = null;
    target.tv_price = null;
    target.btn_pay = null;
    target.rl_card_pac = null;
    target.tv_left_times = null;
    target.tv_card_name = null;
    target.img = null;
    target.root = null;
    target.tv_title = null;
    target.tv_online = null;
    target.tv_type = null;
    target.tv_des = null;
    target.img_tag = null;
    target.img_enter = null;
    target.tv_finalprice = null;
    target.tv_discountinfo = null;
    target.tv_discount = null;
    target.tv_realprice = null;
    target.tv_balance = null;
    target.layout_discount = null;
    // The listener captures target, so a listener left on the view would keep the activity
    // reachable. Because the stored view is nulled right after, a second unbind call would
    // dereference null, so unbind runs once per binding.
    viewconfirmorder_tv_balance.setOnClickListener(null);
    viewconfirmorder_tv_balance = null;
    super.unbind();
  }
}

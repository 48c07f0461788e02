/*
 * Links a MineFragment to the eighteen views of its profile page: four ImageViews for the head and
 * backgrounds, thirteen TextView buttons and the name label. The constructor looks each one up by
 * id through the Finder and stores it in the fragment's field of the same name. It sets no click
 * listeners, so unbind has none to remove and only nulls the eighteen fields and then target.
 */
package com.galdeza.goldenline.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds the views of MineFragment by id and its click methods; MineFragment_ViewBinder hands it out.
 */
public class MineFragmentUnbinder<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * Lookups run in the order written. The first id the layout lacks, or the first view of the
   * wrong class, throws an IllegalStateException naming the quoted field, and the fields assigned
   * before it stay set.
   */
  public MineFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.ima_mine_head = finder.findRequiredViewAsType(source, R.id.ima_mine_head, "field 'ima_mine_head'", ImageView.class);
    target.ima_mine_more = finder.findRequiredViewAsType(source, R.id.ima_mine_more, "field 'ima_mine_more'", ImageView.class);
    target.head_bg = finder.findRequiredViewAsType(source, R.id.head_bg, "field 'head_bg'", ImageView.class);
    target.ima_mineshowbg = finder.findRequiredViewAsType(source, R.id.ima_mineshowbg, "field 'ima_mineshowbg'", ImageView.class);
    target.tv_button_wallet = finder.findRequiredViewAsType(source, R.id.tv_button_wallet, "field 'tv_button_wallet'", TextView.class);
    target.tv_button_msg = finder.findRequiredViewAsType(source, R.id.tv_button_msg, "field 'tv_button_msg'", TextView.class);
    target.tv_button_mineplayer = finder.findRequiredViewAsType(source, R.id.tv_button_mineplayer, "field 'tv_button_mineplayer'", TextView.class);
    target.tv_button_minehistory = finder.findRequiredViewAsType(source, R.id.tv_button_minehistory, "field 'tv_button_minehistory'", TextView.class);
    target.tv_button_minecollect = finder.findRequiredViewAsType(source, R.id.tv_button_minecollect, "field 'tv_button_minecollect'", TextView.class);
    target.tv_button_minetp = finder.findRequiredViewAsType(source, R.id.tv_button_minetp, "field 'tv_button_minetp'", TextView.class);
    target.tv_button_minehelp = finder.findRequiredViewAsType(source, R.id.tv_button_minehelp, "field 'tv_button_minehelp'", TextView.class);
    target.tv_button_minekf = finder.findRequiredViewAsType(source, R.id.tv_button_minekf, "field 'tv_button_minekf'", TextView.class);
    target.tv_button_minequestion = finder.findRequiredViewAsType(source, R.id.tv_button_minequestion, "field 'tv_button_minequestion'", TextView.class);
    target.tv_button_minesetting = finder.findRequiredViewAsType(source, R.id.tv_button_minesetting, "field 'tv_button_minesetting'", TextView.class);
    // Only the id decides which view lands in which field, so renaming an id in the layout means
    // changing it here as well.
    target.tc_mine_name = finder.findRequiredViewAsType(source, R.id.tc_mine_name, "field 'tc_mine_name'", TextView.class);
    // The ticket, coupon and card-pac buttons are bound after the name label; the order only
    // decides which missing id is reported first.
    target.tv_button_ticket = finder.findRequiredViewAsType(source, R.id.tv_button_ticket, "field 'tv_button_ticket'", TextView.class);
    target.tv_button_coupon = finder.findRequiredViewAsType(source, R.id.tv_button_coupon, "field 'tv_button_coupon'", TextView.class);
    target.tv_button_card_pac = finder.findRequiredViewAsType(source, R.id.tv_button_card_pac, "field 'tv_button_card_pac'", TextView.class);
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: it is nulled last, so a repeat unbind throws here instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ima_mine_head = null;
    target.ima_mine_more = null;
    target.head_bg = null;
    target.ima_mineshowbg = null;
    target.tv_button_wallet = null;
    target.tv_button_msg = null;
    target.tv_button_mineplayer = null;
    target.tv_button_minehistory = null;
    target.tv_button_minecollect = null;
    target.tv_button_minetp = null;
    target.tv_button_minehelp = null;
    target.tv_button_minekf = null;
    target.tv_button_minequestion = null;
    target.tv_button_minesetting = null;
    target.tc_mine_name = null;
    target.tv_button_ticket = null;
    target.tv_button_coupon = null;
    target.tv_button_card_pac = null;
    this.target = null;
  }
}

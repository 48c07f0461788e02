/*
 * Binds fourteen views of a WalletActivity: back button, right-hand text, balance text, six
 * TextViews with ids tv_button_6 through tv_button_518, two images, two RelativeLayout rows and
 * the pay button. The constructor lets the base class bind first and then looks up each id in
 * source. unbind nulls all fourteen and then calls the base unbind. A field bound here needs a
 * matching null line in unbind, or the activity keeps that view after unbinding.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of WalletActivity by id and its click methods; WalletActivity_ViewBinder hands it out.
 */
public class WalletUnbinder<T extends WalletActivity> extends BaseActivityUnbinder<T> {

  public WalletUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    target.button_back = finder.findRequiredViewAsType(source, R.id.button_back, "field 'button_back'", ImageButton.class);
    target.text_right = finder.findRequiredViewAsType(source, R.id.text_right, "field 'text_right'", TextView.class);
    target.tv_wallet_balance = finder.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'tv_wallet_balance'", TextView.class);
    // The six tv_button_* views are bound as TextView, so the layout may declare any TextView
    // subclass under these ids, Button included.
    target.tv_button_6 = finder.findRequiredViewAsType(source, R.id.tv_button_6, "field 'tv_button_6'", TextView.class);
    target.tv_button_12 = finder.findRequiredViewAsType(source, R.id.tv_button_12, "field 'tv_button_12'", TextView.class);
    target.tv_button_30 = finder.findRequiredViewAsType(source, R.id.tv_button_30, "field 'tv_button_30'", TextView.class);
    target.tv_button_50 = finder.findRequiredViewAsType(source, R.id.tv_button_50, "field 'tv_button_50'", TextView.class);
    target.tv_button_128 = finder.findRequiredViewAsType(source, R.id.tv_button_128, "field 'tv_button_128'", TextView.class);
    target.tv_button_518 = finder.findRequiredViewAsType(source, R.id.tv_button_518, "field 'tv_button_518'", TextView.class);
    target.ima_wx = finder.findRequiredViewAsType(source, R.id.ima_wx, "field 'ima_wx'", ImageView.class);
    target.ima_zfb = finder.findRequiredViewAsType(source, R.id.ima_zfb, "field 'ima_zfb'", ImageView.class);
    target.button_pay = finder.findRequiredViewAsType(source, R.id.button_pay, "field 'button_pay'", Button.class);
    // The rl_button_* rows and the ima_* images are separate lookups, so each must exist under its
    // own id.
    target.rl_button_wx = finder.findRequiredViewAsType(source, R.id.rl_button_wx, "field 'rl_button_wx'", RelativeLayout.class);
    target.rl_button_zfb = finder.findRequiredViewAsType(source, R.id.rl_button_zfb, "field 'rl_button_zfb'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Fields are cleared in the same order they were bound, and the base unbind comes last.
    T target = this.target;
    target.button_back = null;
    target.text_right = null;
    target.tv_wallet_balance = null;
    target.tv_button_6 = null;
    target.tv_button_12 = null;
    target.tv_button_30 = null;
    target.tv_button_50 = null;
    target.tv_button_128 = null;
    target.tv_button_518 = null;
    target.ima_wx = null;
    target.ima_zfb = null;
    target.button_pay = null;
    target.rl_button_wx = null;
    target.rl_button_zfb = null;
    super.unbind();
  }
}

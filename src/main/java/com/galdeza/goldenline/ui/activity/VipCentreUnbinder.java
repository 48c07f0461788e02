/*
 * Fills nine view fields of a VipCentreActivity from the layout during construction, and unbind
 * nulls each of them before handing over to the base unbind. The base constructor runs first with
 * the same arguments, so anything it binds is already set when these lookups happen.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of VipCentreActivity by id and its click methods; VipCentreActivity_ViewBinder hands it out.
 */
public class VipCentreUnbinder<T extends VipCentreActivity> extends BaseActivityUnbinder<T> {

  public VipCentreUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    // Every lookup is required. A missing id or a view of another class throws, which leaves the
    // activity partly bound: only the fields set before the failing line hold views.
    target.button_back = finder.findRequiredViewAsType(source, R.id.button_back, "field 'button_back'", ImageButton.class);
    target.ima_vip_head = finder.findRequiredViewAsType(source, R.id.ima_vip_head, "field 'ima_vip_head'", ImageView.class);
    target.tv_vip_name = finder.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tv_vip_name'", TextView.class);
    target.tv_vip_state = finder.findRequiredViewAsType(source, R.id.tv_vip_state, "field 'tv_vip_state'", TextView.class);
    target.tv_vip_nowprice = finder.findRequiredViewAsType(source, R.id.tv_vip_nowprice, "field 'tv_vip_nowprice'", TextView.class);
    target.tv_vip_oldprice = finder.findRequiredViewAsType(source, R.id.tv_vip_oldprice, "field 'tv_vip_oldprice'", TextView.class);
    // vip_vp is typed as the support ViewPager, so the layout must declare that class or a
    // subclass under this id for the type check to pass.
    target.vip_vp = finder.findRequiredViewAsType(source, R.id.vip_vp, "field 'vip_vp'", ViewPager.class);
    target.linear_vp = finder.findRequiredViewAsType(source, R.id.linear_vp, "field 'linear_vp'", LinearLayout.class);
    target.button_openvip = finder.findRequiredViewAsType(source, R.id.button_openvip, "field 'button_openvip'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    target.button_back = null;
    target.ima_vip_head = null;
    target.tv_vip_name = null;
    target.tv_vip_state = null;
    target.tv_vip_nowprice = null;
    target.tv_vip_oldprice = null;
    target.vip_vp = null;
    target.linear_vp = null;
    target.button_openvip = null;
    super.unbind();
  }
}

package com.galdeza.goldenline.ui.activity;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.widget.CheckDayBannerView;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of CheckDayActivity by id and its click methods; CheckDayActivity_ViewBinder hands it out.
 */
public class CheckDayActivity_ViewBinding<T extends CheckDayActivity> extends BaseActivityUnbinder<T> {

  public CheckDayActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);
    target.view = finder.findRequiredViewAsType(source, R.id.myView, "field 'view'", CheckDayBannerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    target.view = null;
    super.unbind();
  }
}

/*
 * Binds a LinearLayout and two ImageButtons of a WebViewActivity after the base class binds, and
 * nulls the three fields before the base unbind runs.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of WebViewActivity by id and its click methods; WebViewActivity_ViewBinder hands it out.
 */
public class WebViewActivity_Unbinder<T extends WebViewActivity> extends BaseActivityUnbinder<T> {

  public WebViewActivity_Unbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    // ll_button is bound as LinearLayout, so any other container under that id makes the lookup
    // throw with the quoted field name.
    target.ll_button = finder.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
    target.ima_btn_callkf = finder.findRequiredViewAsType(source, R.id.ima_btn_callkf, "field 'ima_btn_callkf'", ImageButton.class);
    target.ima_btn_feedback = finder.findRequiredViewAsType(source, R.id.ima_btn_feedback, "field 'ima_btn_feedback'", ImageButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    target.ll_button = null;
    target.ima_btn_callkf = null;
    target.ima_btn_feedback = null;
    super.unbind();
  }
}

/*
 * Looks up AboutUsWebActivity's two image buttons, their button row and the company text view, and
 * clears them in unbind. Any click handling these buttons have is set up outside this class, since
 * no listener is attached here.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of AboutUsWebActivity by id and its click methods; AboutUsWebActivity_ViewBinder hands it out.
 */
public class AboutUsWebActivityUnbinder<T extends AboutUsWebActivity> extends BaseActivityUnbinder<T> {

  public AboutUsWebActivityUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    // Each lookup throws if the id is absent or the view is of another class, so a layout change
    // must keep all four ids and their types.
    target.ima_btn_callkf = finder.findRequiredViewAsType(source, R.id.ima_btn_callkf, "field 'ima_btn_callkf'", ImageButton.class);
    target.ima_btn_feedback = finder.findRequiredViewAsType(source, R.id.ima_btn_feedback, "field 'ima_btn_feedback'", ImageButton.class);
    target.ll_button = finder.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
    target.tv_company_info = finder.findRequiredViewAsType(source, R.id.tv_company_info, "field 'tv_company_info'", TextView.class);
  }

  /**
   * Nulls the four fields, then lets BaseActivityUnbinder release its own part.
   */
  @Override
  public void unbind() {
    T target = this.target;
    target.ima_btn_callkf = null;
    target.ima_btn_feedback = null;
    target.ll_button = null;
    target.tv_company_info = null;
    super.unbind();
  }
}

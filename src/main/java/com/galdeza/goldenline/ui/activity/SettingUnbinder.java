/*
 * Binds seven views of a SettingActivity and clears them on unbind, calling the base class last.
 * The views are a cache text, clear, about and update rows, a login text, a back button and a
 * title.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of SettingActivity by id and its click methods; SettingActivity_ViewBinder hands it out.
 */
public class SettingUnbinder<T extends SettingActivity> extends BaseActivityUnbinder<T> {

  public SettingUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    // mDataCache comes from id tv_DataCache. The field and id names differ, so look it up by id in
    // the layout.
    target.mDataCache = finder.findRequiredViewAsType(source, R.id.tv_DataCache, "field 'mDataCache'", TextView.class);
    target.ll_Clear = finder.findRequiredViewAsType(source, R.id.ll_Clear, "field 'll_Clear'", LinearLayout.class);
    // ll_About maps to lowercase ll_about, while ll_Clear keeps its capital; the field's case does
    // not have to match the id's.
    target.ll_About = finder.findRequiredViewAsType(source, R.id.ll_about, "field 'll_About'", LinearLayout.class);
    target.ll_update = finder.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    target.login = finder.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    // button_back is the same id that several other binders in this package use for their back
    // buttons; here it must be an ImageButton.
    target.button_back = finder.findRequiredViewAsType(source, R.id.button_back, "field 'button_back'", ImageButton.class);
    target.text_middle_title = finder.findRequiredViewAsType(source, R.id.text_middle_title, "field 'text_middle_title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    target.mDataCache = null;
    target.ll_Clear = null;
    target.ll_About = null;
    target.ll_update = null;
    target.login = null;
    target.button_back = null;
    target.text_middle_title = null;
    super.unbind();
  }
}

/*
 * Looks up six views of an UpdatePhoneActivity by resource id in the constructor and stores them
 * in the activity's fields, and unbind sets those fields back to null. The base class gets the
 * same target, finder and source before any lookup here. Its unbind runs only after these fields
 * are cleared, so the two levels bind and release in mirrored order.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of UpdatePhoneActivity by id and its click methods; UpdatePhoneActivity_ViewBinder hands it out.
 */
public class UpdatePhoneActivity_Unbinder<T extends UpdatePhoneActivity> extends BaseActivityUnbinder<T> {

  public UpdatePhoneActivity_Unbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    // findRequiredViewAsType throws with the quoted field name when the id is absent from source
    // or the view is not of the given class, so a layout missing any of these ids stops binding at
    // that line.
    target.button_back = finder.findRequiredViewAsType(source, R.id.button_back, "field 'button_back'", ImageButton.class);
    target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = finder.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.button_sendcode = finder.findRequiredViewAsType(source, R.id.button_sendcode, "field 'button_sendcode'", Button.class);
    target.button_save = finder.findRequiredViewAsType(source, R.id.button_save, "field 'button_save'", Button.class);
    target.text_middle_title = finder.findRequiredViewAsType(source, R.id.text_middle_title, "field 'text_middle_title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    target.button_back = null;
    target.et_phone = null;
    target.et_code = null;
    target.button_sendcode = null;
    target.button_save = null;
    target.text_middle_title = null;
    super.unbind();
  }
}

/*
 * Binds eleven views of a RegisterActivity: a close button, send-code and login buttons, three
 * more image buttons, code and phone inputs and three relative layouts. The constructor defers to
 * BaseActivityUnbinder first. It then resolves each id in source and casts it, failing outright
 * when one is absent or of the wrong type. unbind nulls all eleven before its super call.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of RegisterActivity by id and its click methods; RegisterActivity_ViewBinder hands it out.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> extends BaseActivityUnbinder<T> {

  public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);
    target.imabutton_colse = finder.findRequiredViewAsType(source, R.id.imabutton_colse, "field 'imabutton_colse'", ImageButton.class);
    // button_sendcode and button_login must be a Button or a subclass. An ImageButton would not
    // pass the cast, since ImageButton does not extend Button.
    target.button_sendcode = finder.findRequiredViewAsType(source, R.id.button_sendcode, "field 'button_sendcode'", Button.class);
    target.button_login = finder.findRequiredViewAsType(source, R.id.button_login, "field 'button_login'", Button.class);
    target.imabutton_wx = finder.findRequiredViewAsType(source, R.id.imabutton_wx, "field 'imabutton_wx'", ImageButton.class);
    target.imabutton_wb = finder.findRequiredViewAsType(source, R.id.imabutton_wb, "field 'imabutton_wb'", ImageButton.class);
    target.imabutton_qq = finder.findRequiredViewAsType(source, R.id.imabutton_qq, "field 'imabutton_qq'", ImageButton.class);
    target.et_code = finder.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.rl1 = finder.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.rl2 = finder.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.rl3 = finder.findRequiredViewAsType(source, R.id.rl3, "field 'rl3'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A new view field needs both a lookup in the constructor and a null here, or the two lists
    // drift apart.
    target.imabutton_colse = null;
    target.button_sendcode = null;
    target.button_login = null;
    target.imabutton_wx = null;
    target.imabutton_wb = null;
    target.imabutton_qq = null;
    target.et_code = null;
    target.et_phone = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    super.unbind();
  }
}

/*
 * Binds the back button, name input and save button of an UpdateNameActivity by id, and clears
 * them on unbind. Each lookup is required and typed, so the layout must hold all three.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of UpdateNameActivity by id and its click methods; UpdateNameActivity_ViewBinder hands it out.
 */
public class UpdateNameActivity_Unbinder<T extends UpdateNameActivity> extends BaseActivityUnbinder<T> {

  public UpdateNameActivity_Unbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    target.button_back = finder.findRequiredViewAsType(source, R.id.button_back, "field 'button_back'", ImageButton.class);
    // et_name must be an EditText or a subclass.
    target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.button_save = finder.findRequiredViewAsType(source, R.id.button_save, "field 'button_save'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fields are cleared before super.unbind(), mirroring the constructor, where super runs first.
    target.button_back = null;
    target.et_name = null;
    target.button_save = null;
    super.unbind();
  }
}

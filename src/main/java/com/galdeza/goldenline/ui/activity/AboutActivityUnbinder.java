/*
 * Looks up AboutActivity's three views in the constructor and clears them again in unbind. No
 * click listener is set here, so there is nothing to detach.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageButton;
import android.widget.TextView;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of AboutActivity by id and its click methods; AboutActivity_ViewBinder hands it out.
 */
public class AboutActivityUnbinder<T extends AboutActivity> extends BaseActivityUnbinder<T> {

  public AboutActivityUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so each of these ids must exist with the listed class.
    target.app_version = finder.findRequiredViewAsType(source, R.id.app_version, "field 'app_version'", TextView.class);
    target.text_title = finder.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.button_left = finder.findRequiredViewAsType(source, R.id.button_left, "field 'button_left'", ImageButton.class);
  }

  /**
   * Clears the fields before super.unbind, so the activity keeps no views after unbinding.
   */
  @Override
  public void unbind() {
    T target = this.target;
    target.app_version = null;
    target.text_title = null;
    target.button_left = null;
    super.unbind();
  }
}

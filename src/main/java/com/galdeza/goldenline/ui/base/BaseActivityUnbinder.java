package com.galdeza.goldenline.ui.base;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;

/**
 * Binds the views of BaseActivity by id and its click methods; BaseActivity_ViewBinder hands it out.
 */
public class BaseActivityUnbinder<T extends BaseActivity> implements Unbinder {
  protected T target;

  public BaseActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.toobar = finder.findOptionalViewAsType(source, R.id.toobar, "field 'toobar'", View.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.toobar = null;
    this.target = null;
  }
}

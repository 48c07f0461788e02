/*
 * Looks up the three views of the volume and brightness overlay in a PlayerTouchView by resource
 * id and stores them in the target's fields, then nulls them again in unbind. The fields are
 * usable only between the constructor and unbind, and unbind may run once.
 */
package com.galdeza.goldenline.ui.widget.player;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Binds the views of PlayerTouchView by id and its click methods; PlayerTouchView_ViewBinder hands it out.
 */
public class PlayerTouchViewBinder<T extends PlayerTouchView> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: findRequiredViewAsType fails when source has no view with that id or
   * it is of another type, and the quoted field name goes into that error.
   */
  public PlayerTouchViewBinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.operation_volume_brightness = finder.findRequiredViewAsType(source, R.id.operation_volume_brightness, "field 'operation_volume_brightness'", LinearLayout.class);
    target.operation_image = finder.findRequiredViewAsType(source, R.id.operation_image, "field 'operation_image'", ImageView.class);
    target.operation_percent = finder.findRequiredViewAsType(source, R.id.operation_percent, "field 'operation_percent'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A second call fails here, because the first one set target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.operation_volume_brightness = null;
    target.operation_image = null;
    target.operation_percent = null;
    this.target = null;
  }
}
